/*
 * Adds one push button and one toggle button to a bare toolbar and finds each by its action
 * command. It then checks each button's icon, command and tooltip. Finally it checks that clicks
 * reach a listener only after one has been set, and in the order they were made.
 */
package org.ralvano.lib.plugin.iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;

import org.junit.Test;

public class INfsToolbarTest {

    @Test
    public void buttonsAreFoundAndClicksReachTheListener() {
        INfsToolbar toolbar = new INfsToolbar("tools") {
        };
        ImageIcon icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
        toolbar.addButton(icon, "zoom", "Zoom in");
        toolbar.addToggleButton(icon, "pan", "Pan");
        // findComponent looks buttons up by action command; the casts also check that each add
        // method made the expected button type.
        JButton button = (JButton) toolbar.findComponent("zoom");
        JToggleButton toggle = (JToggleButton) toolbar.findComponent("pan");
        assertEquals("tools", toolbar.getName());
        assertSame(icon, button.getIcon());
        assertEquals("zoom", button.getActionCommand());
        assertEquals("Zoom in", button.getToolTipText());
        assertSame(icon, toggle.getIcon());
        assertEquals("pan", toggle.getActionCommand());
        assertEquals("Pan", toggle.getToolTipText());
        // Two adds give exactly two children, so neither add method puts any other component on
        // the toolbar.
        assertEquals(2, toolbar.getComponentCount());
        // An unknown command gives null rather than an exception.
        assertNull(toolbar.findComponent("none"));

        button.doClick(); // no listener yet: nothing happens
        final List<String> commands = new ArrayList<String>();
        // The listener is set after both buttons were added, yet it still receives their clicks.
        toolbar.setListener(action -> commands.add(action.getActionCommand()));
        button.doClick();
        toggle.doClick();
        // The toggle button reports its command in the same way as the push button, and the
        // commands arrive in click order.
        assertEquals(Arrays.asList("zoom", "pan"), commands);
    }
}
