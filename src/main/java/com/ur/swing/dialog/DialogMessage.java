/*
 * Title and text of a dialog, the name its window gets, its queue priority and the key under
 * which an answer may be given in advance (the dialog is then not shown).
 */
package com.ur.swing.dialog;

public class DialogMessage {

    private final String dialogName;
    private final String title;
    private final String message;
    private DialogPriority priority = DialogPriority.NORMAL;
    private String suppressKey;

    public DialogMessage(String title, String message) {
        this(null, title, message);
    }

    public DialogMessage(String dialogName, String title, String message) {
        this.dialogName = dialogName;
        this.title = title;
        this.message = message;
    }

    public String getDialogName() {
        return dialogName;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public DialogPriority getPriority() {
        return priority;
    }

    public void setPriority(DialogPriority priority) {
        this.priority = priority;
    }

    public String getSuppressKey() {
        return suppressKey;
    }

    public void setSuppressKey(String suppressKey) {
        this.suppressKey = suppressKey;
    }

    @Override
    public String toString() {
        return "'" + title + "'" + (dialogName == null ? "" : " (" + dialogName + ")");
    }
}
