/*
 * Callback told, with the dialog type, when a dialog is shown or closed.
 */
package gui.tools;

import com.ur.swing.dialog.URDialogType;

public interface URDialogShownListener {

    public void dialogShown(URDialogType urDialogType);
    public void dialogClosed(URDialogType urDialogType);


}
