/*
 * Handle of a shown dialog: closes it.
 */
package com.ur.swing.dialog;

public interface DialogHandler {

    void close();
}
