package com.ur.swing.api.input;

import com.ur.swing.number.Mode;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Component;

/** Asks the user for a number on an on-screen keypad. */
public interface NumberUserInput {
    /** @return the accepted number as text, valid for every validator, or null when the user cancelled */
    String requestNumber(Component anchor, String initialText, String unit, Mode mode, ValidationStrategy... validators);
}
