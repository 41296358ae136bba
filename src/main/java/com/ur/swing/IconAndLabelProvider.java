package com.ur.swing;

/** Gives both the icon and the text a value is shown with. */
public interface IconAndLabelProvider<T> extends IconProvider<T>, LabelProvider<T> {
}
