/*
 * Listener of a dialog that can only be closed.
 */
package com.ur.swing.dialog;

public class CloseDialogListener extends DialogButtonListener<DialogReturnValue> {

    @Override
    public void onClick(DialogReturnValue returnValue) {
        onClose();
    }

    public void onClose() {
    }
}
