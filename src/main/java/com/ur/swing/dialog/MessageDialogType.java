/*
 * The kind of a message dialog; it chooses the dialog's icon (and a popup node's kind).
 */
package com.ur.swing.dialog;

public enum MessageDialogType {
    MESSAGE, WARNING, ERROR, QUESTION, NONE
}
