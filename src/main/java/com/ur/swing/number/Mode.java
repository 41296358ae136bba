package com.ur.swing.number;

import java.util.regex.Pattern;

/** What a number field accepts while the user types. */
public enum Mode {
    Standard("-?[0-9]*[.,]?[0-9]*"),
    PositiveNumbers("[0-9]*[.,]?[0-9]*"),
    WholeNumbers("-?[0-9]*"),
    PositiveWholeNumbers("[0-9]*"),
    IP_ADDRESS("[0-9.]*");

    private final Pattern accepted;

    Mode(String acceptedText) {
        this.accepted = Pattern.compile(acceptedText);
    }

    /** Whether the text, or a beginning of it, can be typed in this mode. */
    public boolean accepts(String text) {
        return accepted.matcher(text).matches();
    }

    /** Whether the keypad of this mode offers the key. */
    public boolean offers(char key) {
        return accepts(String.valueOf(key)) || (key == '-' && accepts("-"));
    }
}
