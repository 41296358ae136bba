/*
 * An error: what went wrong and, optionally, what the user can do about it.
 */
package com.ur.swing.dialog;

public class ErrorMessage extends DialogMessage {

    private final String suggestion;

    public ErrorMessage(String title, String message) {
        this(null, title, message, "");
    }

    public ErrorMessage(String title, String message, String suggestion) {
        this(null, title, message, suggestion);
    }

    public ErrorMessage(String dialogName, String title, String message, String suggestion) {
        super(dialogName, title, message);
        this.suggestion = suggestion;
    }

    public String getSuggestion() {
        return suggestion;
    }
}
