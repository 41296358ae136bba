/*
 * A question with a confirm button (action) and a cancel button.
 */
package com.ur.swing.dialog;

import javax.swing.Icon;

public class ConfirmationMessage extends DialogMessage {

    private final String action;
    private final String cancelAction;

    public ConfirmationMessage(String title, String message, String action, String cancelAction) {
        this(null, title, message, action, cancelAction);
    }

    public ConfirmationMessage(String dialogName, String title, String message, String action, String cancelAction) {
        super(dialogName, title, message);
        this.action = action;
        this.cancelAction = cancelAction;
    }

    public String getAction() {
        return action;
    }

    public String getCancelAction() {
        return cancelAction;
    }

    /** The icon beside the text; null shows the panel's default warning icon. */
    public Icon getIcon() {
        return null;
    }
}
