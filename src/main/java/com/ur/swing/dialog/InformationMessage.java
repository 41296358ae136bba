/*
 * Information with one button (action) that closes the dialog.
 */
package com.ur.swing.dialog;

public class InformationMessage extends DialogMessage {

    private final String action;

    public InformationMessage(String title, String message, String action) {
        // Passes a null dialog name, so this message's toString shows only its quoted title.
        this(null, title, message, action);
    }

    public InformationMessage(String dialogName, String title, String message, String action) {
        super(dialogName, title, message);
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
