/*
 * Listener of an option dialog: first option, second option, or cancel (any other close).
 */
package com.ur.swing.dialog;

public class OptionDialogListener extends DialogButtonListener<DialogReturnValue> {

    @Override
    public void onClick(DialogReturnValue returnValue) {
        if (returnValue == DialogReturnValue.OPTION_1) {
            onOption1Clicked();
        } else if (returnValue == DialogReturnValue.OPTION_2) {
            onOption2Clicked();
        } else {
            onCancelClicked();
        }
    }

    public void onOption1Clicked() {
    }

    public void onOption2Clicked() {
    }

    public void onCancelClicked() {
    }
}
