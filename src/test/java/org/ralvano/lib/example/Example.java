/*
 * Builds one map module and hands it a stub host that finds modules by name, then shows the
 * module's toolbar in a window. MapModule creates its MapToolbar when the module is constructed.
 * The toolbar holds a push button and a toggle button. init gives the module the host, and the
 * window reaches the toolbar through that host. A single listener serves both buttons: it logs
 * each click's action command and shows it in an info dialog.
 */
package org.ralvano.lib.example;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.ralvano.lib.plugin.iservice.IApplication;
import org.ralvano.lib.plugin.iservice.IMap;
import org.ralvano.lib.plugin.iservice.INfsModule;
import org.ralvano.lib.plugin.iservice.INfsModuleImpl;
import org.ralvano.lib.plugin.iservice.INfsToolbar;
import org.ralvano.lib.utilities.Log;
import org.ralvano.lib.utilities.NfsDialog;
import org.ralvano.lib.utilities.UtilityClass;

/** Plays the host's part: an application with one module, whose toolbar is shown in a window. */
public class Example {

    static class MapToolbar extends INfsToolbar {

        MapToolbar() {
            super("map tools");
            // A new ARGB image starts with every pixel transparent, so both buttons get an
            // invisible 16 by 16 icon.
            ImageIcon blank = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
            // The listener receives the action command, "reload" here, and the tooltip is wrapped
            // into HTML lines of at most 12 characters.
            addButton(blank, "reload", UtilityClass.formatTooltip("Reload the layers of the map", 12));
            addToggleButton(blank, "pan", UtilityClass.formatTooltip("Drag the map with the mouse", 12));
            // Both buttons share this one listener and are told apart only by their action
            // command.
            setListener(action -> {
                Log.info("clicked " + action.getActionCommand());
                NfsDialog.showInfo(action.getActionCommand());
            });
        }
    }

    static class MapModule extends INfsModuleImpl {

        /**
         * The toolbar is built once per module, so every getToolBar call returns the same
         * instance.
         */
        private final INfsToolbar toolbar = new MapToolbar();

        MapModule() {
            super("map");
        }

        @Override
        public INfsToolbar getToolBar() {
            return toolbar;
        }
    }

    public static void main(String[] args) {
        final INfsModule module = new MapModule();
        IApplication app = new IApplication() {
            public IMap getMap() {
                return null;
            }

            public INfsModule getModule(String name) {
                // Only the name given to super, "map", matches; any other name, null included,
                // gives null.
                return module.getName().equals(name) ? module : null;
            }

            public INfsModule[] getModuleList() {
                return new INfsModule[] {module};
            }
        };
        // This must come before the window is built, because the window reaches the toolbar
        // through getParentApp, which returns the host that init stored.
        module.init(app);
        // Swing components are created and shown on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("NFS example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            // If the name here differs from the module's name, getModule returns null and this
            // line throws a NullPointerException.
            frame.add(module.getParentApp().getModule("map").getToolBar());
            frame.pack();
            frame.setVisible(true);
        });
    }
}
