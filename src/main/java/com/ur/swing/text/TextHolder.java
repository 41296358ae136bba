package com.ur.swing.text;

/** Holds the text that a text picker shows first and sets when the user accepts a new one. */
public interface TextHolder {
    String getText();

    void setText(String text);
}
