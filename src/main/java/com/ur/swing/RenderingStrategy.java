package com.ur.swing;

import javax.swing.Icon;

/** How a value is shown in a list: its text, its icon, and whether it is shown as an error. */
public interface RenderingStrategy {
    String getText(Object value);

    Icon getIcon(Object value);

    boolean hasError(Object value);
}
