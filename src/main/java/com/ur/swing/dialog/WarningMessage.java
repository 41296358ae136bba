/*
 * A warning shown with an OK button.
 */
package com.ur.swing.dialog;

public class WarningMessage extends DialogMessage {

    public WarningMessage(String title, String message) {
        super(title, message);
    }
}
