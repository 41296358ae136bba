/*
 * A dialog handed to the DialogExecutor: its answer, waited for until the dialog has closed
 * (or was refused, which gives its default answer).
 */
package com.ur.swing.dialog;

public interface DialogTask<T> {

    T getReturnValue();
}
