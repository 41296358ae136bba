package com.ur.swing.api.input;

import com.ur.swing.validation.ValidationStrategy;

import java.awt.Component;

/** Asks the user for a text on an on-screen keyboard. */
public interface TextUserInput {
    /**
     * @param yPosition the screen height the keyboard opens at, or a negative number to open it under the anchor
     * @return the accepted text, valid for every validator, or null when the user cancelled
     */
    String requestText(Component anchor, int yPosition, String initialText, ValidationStrategy... validators);
}
