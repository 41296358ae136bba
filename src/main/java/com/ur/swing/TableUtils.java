package com.ur.swing;

import java.awt.Color;

/** The colours of table rows: even and odd rows alternate. */
public final class TableUtils {

    public static final Color EVEN_ROW_COLOR = new Color(242, 242, 242);
    public static final Color ODD_ROW_COLOR = Color.WHITE;

    private TableUtils() {
    }

    public static Color getRowColor(int row) {
        return row % 2 == 0 ? EVEN_ROW_COLOR : ODD_ROW_COLOR;
    }
}
