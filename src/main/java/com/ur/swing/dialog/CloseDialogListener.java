/*
 * Listener of a dialog that can only be closed (the exception dialog).
 */
package com.ur.swing.dialog;

public abstract class CloseDialogListener extends DialogButtonListener<DialogReturnValue> {
}
