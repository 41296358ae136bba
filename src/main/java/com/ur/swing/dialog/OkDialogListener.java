/*
 * Listener of a dialog with one button: any way the dialog closes counts as OK.
 */
package com.ur.swing.dialog;

public class OkDialogListener extends DialogButtonListener<DialogReturnValue> {

    @Override
    public void onClick(DialogReturnValue returnValue) {
        onOkClicked();
    }

    public void onOkClicked() {
    }
}
