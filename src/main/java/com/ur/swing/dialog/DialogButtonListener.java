/*
 * Told the answer of a dialog once it closes, or that the dialog was refused (the queue was full).
 */
package com.ur.swing.dialog;

public abstract class DialogButtonListener<T> {

    public abstract void onClick(T returnValue);

    public void onRejected() {
    }
}
