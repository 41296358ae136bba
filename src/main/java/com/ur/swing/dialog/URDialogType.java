/*
 * What a dialog panel shows; sent to the URDialogShownListeners and used in a dialog's default name.
 */
package com.ur.swing.dialog;

public enum URDialogType {
    MESSAGE, CONFIRM, OPTION, EXCEPTION, MULTI_PANE_MESSAGE, SAFETY_MODE, SAVE_PROGRAM_CHANGES
}
