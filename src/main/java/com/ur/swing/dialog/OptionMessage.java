/*
 * A question with two options and a cancel button; a null cancel text shows the language's Cancel.
 */
package com.ur.swing.dialog;

import javax.swing.Icon;

public class OptionMessage extends DialogMessage {

    private final Icon icon;
    private final String option1;
    private final String option2;
    private final String cancelText;

    /**
     * Only the name, title and message are set; the icon, both option texts and the cancel text
     * all stay null.
     */
    public OptionMessage(String dialogName, String title, String message) {
        super(dialogName, title, message);
        this.icon = null;
        this.option1 = null;
        this.option2 = null;
        this.cancelText = null;
    }

    /**
     * Calls super(title, message), which gives a null dialog name, so toString shows only the
     * quoted title; the priority starts NORMAL.
     */
    public OptionMessage(String title, String message, Icon icon, String option1, String option2, String cancelText) {
        super(title, message);
        this.icon = icon;
        this.option1 = option1;
        this.option2 = option2;
        this.cancelText = cancelText;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    /**
     * Null after the first constructor, or when null was passed to the second.
     */
    public String getCancelText() {
        return cancelText;
    }
}
