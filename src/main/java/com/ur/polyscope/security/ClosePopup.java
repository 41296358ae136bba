/*
 * Closes the dialog that is shown, so that a locked part of the program is not left open in one.
 */
package com.ur.polyscope.security;

public interface ClosePopup {

    void closeDialog();
}
