/*
 * Tells whether a dialog is showing.
 */
package com.ur.swing.dialog;

public interface DialogOnScreen {

    boolean isShowingADialog();
}
