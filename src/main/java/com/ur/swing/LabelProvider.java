package com.ur.swing;

/** Gives the text a value is shown with. */
public interface LabelProvider<T> {
    String getText(T value);
}
