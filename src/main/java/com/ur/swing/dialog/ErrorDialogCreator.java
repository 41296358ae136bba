package com.ur.swing.dialog;

/** Shows an error with an OK button. */
public interface ErrorDialogCreator {

    void showErrorDialog(ErrorMessage errorMessage, OkDialogListener okDialogListener);
}
