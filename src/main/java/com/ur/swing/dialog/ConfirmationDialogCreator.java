package com.ur.swing.dialog;

/** Asks the user to confirm or cancel. */
public interface ConfirmationDialogCreator {

    void showConfirmationDialog(ConfirmationMessage message, ConfirmationDialogListener listener);
}
