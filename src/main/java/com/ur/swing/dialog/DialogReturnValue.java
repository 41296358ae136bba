/*
 * The answer a dialog gives back: which button closed it.
 */
package com.ur.swing.dialog;

public enum DialogReturnValue {
    OK, CANCEL, CLOSE, YES, NO, OPTION_1, OPTION_2, LEFT_BUTTON, RIGHT_BUTTON, STOP_PROGRAM
}
