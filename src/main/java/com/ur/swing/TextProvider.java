package com.ur.swing;

/** Gives a text when asked, such as the current name of something being edited. */
public interface TextProvider {
    String getText();
}
