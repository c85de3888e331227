/*
 * Drives the library's modal dialogs with no person present. Each test opens a dialog on the test
 * thread while a helper thread finds the dialog's button by the look and feel's label and presses
 * it. Message dialogs must return after OK. Confirmation gives true for OK and false for Cancel.
 * The file choosers give the preselected file on Save or Open, and null on Cancel. Real windows
 * are shown, so a display is needed, and the 60-second timeout ends a run whose button is never
 * found.
 */
package org.ralvano.lib.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

public class DialogsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Rule
    public Timeout timeout = Timeout.seconds(60);

    /** Opens a modal dialog and, from another thread, presses its button labelled with the look and feel's text {@code key}. */
    private static <T> T answer(String key, Callable<T> dialog) throws Exception {
        // The label comes from UIManager, so the search matches whatever language the look and
        // feel uses.
        final String text = UIManager.getString(key);
        Thread user = new Thread(() -> {
            boolean pressed = false;
            while (true) {
                boolean showing = false;
                // Every pass scans all windows, because the dialog is a new window that appears
                // only after the call below has started.
                for (Window window : Window.getWindows()) {
                    // Only showing windows are searched, so a closed dialog that getWindows still
                    // lists is not pressed again.
                    AbstractButton button = window.isShowing() ? find(window, text) : null;
                    if (button != null) {
                        // pressed until the dialog closes: JOptionPane forgets a press that comes before it has shown
                        SwingUtilities.invokeLater(button::doClick);
                        showing = pressed = true;
                    }
                }
                // The thread stops once it has pressed at least once and no showing window holds
                // the button any more, which means the dialog has closed; before the first press
                // it keeps polling.
                if (pressed && !showing) {
                    return;
                }
                try {
                    // Scans repeat every 50 ms until the dialog has shown and then closed.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        user.start();
        // The dialog call blocks the test thread until a button closes the dialog.
        T result = dialog.call();
        // Joining ensures this helper has stopped before the next answer opens another dialog, so
        // the old helper cannot press a button in it.
        user.join();
        return result;
    }

    /**
     * Searches depth-first and returns the first button whose text equals the label, or null if
     * none matches.
     */
    private static AbstractButton find(Container container, String text) {
        for (Component child : container.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            // Buttons sit inside nested panels, so every child container is searched as well.
            AbstractButton button = child instanceof Container ? find((Container) child, text) : null;
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    @Test
    public void messagesReturnOnceClosed() throws Exception {
        answer("OptionPane.okButtonText", () -> { NfsDialog.showInfo("info"); return null; });
        answer("OptionPane.okButtonText", () -> { NfsDialog.showWarning("warning"); return null; });
        answer("OptionPane.okButtonText", () -> { NfsDialog.showError("error"); return null; });
    }

    @Test
    public void confirmationIsTrueOnOkOnly() throws Exception {
        assertTrue(answer("OptionPane.okButtonText", () -> NfsDialog.showConfirmation("old", "new")));
        assertFalse(answer("OptionPane.cancelButtonText", () -> NfsDialog.showConfirmation("old", "new")));
    }

    @Test
    public void fileChoosersReturnThePreselectedFile() throws Exception {
        File file = tmp.newFile("map.xml");
        // Pressing Save with a file already selected returns that same file.
        assertEquals(file, answer("FileChooser.saveButtonText", () -> CFileOperation.saveAsDialog(file.getPath())));
        // Cancel gives null instead of a file.
        assertNull(answer("FileChooser.cancelButtonText", () -> CFileOperation.saveAsDialog(file.getPath())));
        assertEquals(file, answer("FileChooser.openButtonText", () -> CFileOperation.openAsDialog(file.getPath())));
    }
}
