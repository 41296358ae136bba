package com.ur.swing;

import javax.swing.Icon;

/** Gives the icon a value is shown with. */
public interface IconProvider<T> {
    Icon getIcon(T value);
}
