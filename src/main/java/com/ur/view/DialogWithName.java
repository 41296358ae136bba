/*
 * Names the dialogs opened from this view layer; each constant returns its fixed dialog key
 * through the Dialog interface's getName.
 */
package com.ur.view;

import com.ur.polyscope.driver.api.dialog.Dialog;

public enum DialogWithName implements Dialog {
    ABOUT("dialog.About"),
    RUNTIME_EXCEPTION("dialog.RuntimeException");

    private final String name;

    DialogWithName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
