/*
 * Listener of a Yes/No/Cancel question (YES or the first option, NO or the second, else cancel).
 */
package com.ur.swing.dialog;

public class YesNoCancelDialogListener extends DialogButtonListener<DialogReturnValue> {

    @Override
    public void onClick(DialogReturnValue returnValue) {
        if (returnValue == DialogReturnValue.YES || returnValue == DialogReturnValue.OPTION_1) {
            onYesClicked();
        } else if (returnValue == DialogReturnValue.NO || returnValue == DialogReturnValue.OPTION_2) {
            onNoClicked();
        } else {
            onCancelClicked();
        }
    }

    public void onYesClicked() {
    }

    public void onNoClicked() {
    }

    public void onCancelClicked() {
    }
}
