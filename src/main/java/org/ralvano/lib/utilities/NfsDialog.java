/*
 * Static wrappers that show modal JOptionPane message and OK/Cancel dialogs with no parent
 * component. Each call blocks the caller until the dialog is dismissed.
 */
package org.ralvano.lib.utilities;

import javax.swing.JOptionPane;

public class NfsDialog {

    public static void showInfo(String info){
        JOptionPane.showMessageDialog(null,info,"Information",JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showWarning(String info) {
        JOptionPane.showMessageDialog(null, info, "Warning", JOptionPane.WARNING_MESSAGE);
    }

    public static void showError(String info) {
        JOptionPane.showMessageDialog(null, info, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Shows newValue as both the message and the title. Returns true only when OK is pressed;
     * Cancel or closing the window gives false.
     */
    public static boolean showConfirmation(String oldValue, String newValue) {
        boolean ret=false;
        int valore = JOptionPane.showConfirmDialog(null,
                                                    newValue,
                                                    newValue,
                                                    JOptionPane.OK_CANCEL_OPTION,
                                                    JOptionPane.PLAIN_MESSAGE);
        if(valore==JOptionPane.OK_OPTION)
            ret=true;

        return ret;
    }

    public static void main(String args[]) {

    }
}
