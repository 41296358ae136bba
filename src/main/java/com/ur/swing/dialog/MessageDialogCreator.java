package com.ur.swing.dialog;

/** Shows a message of a given kind with an OK button. */
public interface MessageDialogCreator {

    void showMessageDialog(DialogMessage dialogMessage, MessageDialogType messageType, OkDialogListener okDialogListener);
}
