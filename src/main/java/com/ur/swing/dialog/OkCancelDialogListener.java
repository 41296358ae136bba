/*
 * Listener of an OK/Cancel dialog: OK calls onOkClicked, any other close onCancelClicked.
 */
package com.ur.swing.dialog;

public class OkCancelDialogListener extends DialogButtonListener<DialogReturnValue> {

    @Override
    public void onClick(DialogReturnValue returnValue) {
        if (returnValue == DialogReturnValue.OK) {
            onOkClicked();
        } else {
            onCancelClicked();
        }
    }

    public void onOkClicked() {
    }

    public void onCancelClicked() {
    }
}
