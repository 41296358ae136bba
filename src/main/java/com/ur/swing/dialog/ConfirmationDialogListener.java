/*
 * Listener of a confirmation dialog: the confirm button calls onOkClicked, cancel or closing
 * otherwise calls onCancelClicked.
 */
package com.ur.swing.dialog;

public class ConfirmationDialogListener extends OkCancelDialogListener {
}
