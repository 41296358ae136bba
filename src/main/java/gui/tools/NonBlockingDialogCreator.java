/*
 * Declares two ways to show a dialog without waiting for it to close; one of them also takes a
 * DialogButtonListener.
 */
package gui.tools;

import com.ur.swing.dialog.DialogButtonListener;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.URDialogPanel;

public interface NonBlockingDialogCreator {
    void showNonBlockingDialog(DialogMessage dialogMessage, URDialogPanel dialogPanel);
    void showNonBlockingDialog(DialogMessage dialogMessage, URDialogPanel dialogPanel, DialogButtonListener dialogButtonListener);
}
