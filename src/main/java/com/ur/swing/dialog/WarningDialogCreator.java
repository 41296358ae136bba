package com.ur.swing.dialog;

/** Shows a warning with an OK button. */
public interface WarningDialogCreator {

    void showWarningMessageDialog(WarningMessage message, OkDialogListener okDialogListener);
}
