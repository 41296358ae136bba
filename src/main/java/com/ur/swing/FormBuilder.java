/*
 * Collects components and their grid bag constraints in two parallel lists while a row and column
 * cursor moves across the grid; no panel is touched until setOnPanel builds the layout from the
 * lists. The counters rows and rowBottom track how far down any element reaches, so that end and
 * the layout's row count cover rows spanned by tall elements. The lists are only read, never
 * cleared, when a panel is built.
 */
package com.ur.swing;

import com.ur.swing.g5.CardBorder;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Lays out a form row by row on a grid: each element takes the columns and rows its constraints
 * span (one of each by default, SPAN_COLUMNS the rest of the row), end() goes on to the next row
 * and end(n) on n rows further, leaving the rows between empty, but never onto an element of the
 * row it ends (one spanning more rows than n ends it below itself). The form is then put on a new
 * panel (getPanel, getRow, getCardPanel) or on a given one (setOnPanel).
 */
public class FormBuilder {

    /** How an element of the form is placed. */
    public enum PanelConstraints {
        /**
         * These three change placement, not span: INDENT widens the left inset, LEFT_ALIGN keeps
         * the preferred size on the west, CENTER fills the rest of the row and takes the spare
         * space.
         */
        INDENT, LEFT_ALIGN, CENTER,
        /**
         * REMAINDER is 0 in GridBagConstraints, the same value as no span, so the code recognises
         * SPAN_COLUMNS by identity.
         */
        SPAN_COLUMNS(GridBagConstraints.REMAINDER, 0),
        SPAN_1_COLUMN(1, 0), SPAN_2_COLUMNS(2, 0), SPAN_3_COLUMNS(3, 0), SPAN_4_COLUMNS(4, 0), SPAN_5_COLUMNS(5, 0),
        SPAN_6_COLUMNS(6, 0), SPAN_7_COLUMNS(7, 0), SPAN_8_COLUMNS(8, 0), SPAN_10_COLUMNS(10, 0),
        SPAN_1_ROW(0, 1), SPAN_2_ROWS(0, 2), SPAN_3_ROWS(0, 3), SPAN_4_ROWS(0, 4), SPAN_5_ROWS(0, 5),
        SPAN_8_ROWS(0, 8), SPAN_10_ROWS(0, 10), SPAN_12_ROWS(0, 12);

        private final int columns;
        private final int rows;

        PanelConstraints() {
            this(0, 0);
        }

        PanelConstraints(int columns, int rows) {
            this.columns = columns;
            this.rows = rows;
        }
    }

    private static final int INDENT_WIDTH = 30;
    private static final int GAP = 5;
    private static final int ROW_HEIGHT = 10;
    private static final int DESCRIPTION_COLUMN_WIDTH = 45;

    private final URFontFactory fontFactory;
    private final List<Component> components = new ArrayList<Component>();
    private final List<GridBagConstraints> constraints = new ArrayList<GridBagConstraints>();
    /**
     * Cursor: the row being filled and the next free column in it.
     */
    private int row;
    private int column;
    /**
     * Number of grid rows the layout reserves.
     */
    private int rows = 1;
    /**
     * Row just below the lowest element of the current row; end never moves the cursor above it.
     */
    private int rowBottom;

    public FormBuilder(URFontFactory fontFactory) {
        this.fontFactory = fontFactory;
    }

    public FormBuilder headerLabel(String text, PanelConstraints... panelConstraints) {
        JLabel label = new JLabel(text);
        if (fontFactory != null) {
            label.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.LARGE));
        }
        return component(label, panelConstraints);
    }

    public FormBuilder description(String text, PanelConstraints... panelConstraints) {
        return description(null, text, panelConstraints);
    }

    /** A text that wraps within the columns it spans. */
    public FormBuilder description(Icon icon, String text, PanelConstraints... panelConstraints) {
        // The wrap width is 45 pixels per spanned column: 4 columns (180px) by default and 6
        // (270px) for SPAN_COLUMNS; a later span constraint overrides an earlier one.
        int columns = 4;
        for (PanelConstraints each : panelConstraints) {
            if (each.columns > 0) {
                columns = each.columns;
            } else if (each == PanelConstraints.SPAN_COLUMNS) {
                columns = 6;
            }
        }
        // Outer html tags the caller gave are stripped so that the text can go inside a sized
        // body; a null text becomes empty.
        String body = text == null ? "" : text.replaceFirst("(?i)^<html>", "").replaceFirst("(?i)</html>$", "");
        JLabel label = new JLabel("<html><body style='width: " + columns * DESCRIPTION_COLUMN_WIDTH + "px'>" + body + "</body></html>",
                icon, JLabel.LEADING);
        label.setVerticalAlignment(JLabel.TOP);
        label.setVerticalTextPosition(JLabel.TOP);
        return component(label, panelConstraints);
    }

    public FormBuilder label(String text, PanelConstraints... panelConstraints) {
        return component(new JLabel(text), panelConstraints);
    }

    public FormBuilder label(JLabel label, PanelConstraints... panelConstraints) {
        return component(label, panelConstraints);
    }

    public FormBuilder buttonRow(JButton button, PanelConstraints... panelConstraints) {
        return buttonRow(new JButton[] {button}, panelConstraints);
    }

    public FormBuilder buttonRow(JButton first, JButton second, PanelConstraints... panelConstraints) {
        return buttonRow(new JButton[] {first, second}, panelConstraints);
    }

    private FormBuilder buttonRow(JButton[] buttons, PanelConstraints... panelConstraints) {
        Box box = Box.createHorizontalBox();
        for (JButton each : buttons) {
            if (box.getComponentCount() > 0) {
                box.add(Box.createHorizontalStrut(GAP * 2));
            }
            box.add(each);
        }
        return component(box, panelConstraints.length == 0 ? new PanelConstraints[] {PanelConstraints.SPAN_COLUMNS} : panelConstraints);
    }

    public FormBuilder component(Component component, PanelConstraints... panelConstraints) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = column;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(GAP, GAP, 0, GAP);
        for (PanelConstraints each : panelConstraints) {
            // A row span leaves the width alone, because its columns are 0, and a column span
            // leaves the height alone.
            if (each.columns != 0 || each == PanelConstraints.SPAN_COLUMNS) {
                c.gridwidth = each.columns;
            }
            if (each.rows != 0) {
                c.gridheight = each.rows;
                c.fill = GridBagConstraints.BOTH;
            }
            if (each == PanelConstraints.INDENT) {
                // Adds 30 pixels to the 5-pixel left inset; INDENT given twice indents twice.
                c.insets.left += INDENT_WIDTH;
            } else if (each == PanelConstraints.LEFT_ALIGN) {
                c.fill = GridBagConstraints.NONE;
                c.anchor = GridBagConstraints.WEST;
            } else if (each == PanelConstraints.CENTER) {
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.CENTER;
                c.weightx = 1;
                c.weighty = 1;
                // CENTER takes the rest of the row, overriding a column span given before it but
                // not one given after it.
                c.gridwidth = GridBagConstraints.REMAINDER;
            }
        }
        components.add(component);
        constraints.add(c);
        // After a row-remainder element the column jumps by 100: at column 2, anything else added
        // to the row gets column 102.
        column = c.gridwidth == GridBagConstraints.REMAINDER ? column + 100 : column + c.gridwidth;
        // Both counters take the element's bottom: at row 2, SPAN_3_ROWS gives 5.
        rows = Math.max(rows, row + c.gridheight);
        rowBottom = Math.max(rowBottom, row + c.gridheight);
        return this;
    }

    public FormBuilder spacer() {
        return spacer(1);
    }

    public FormBuilder spacer(int columns) {
        column += columns;
        return this;
    }

    public FormBuilder end() {
        return end(1);
    }

    public FormBuilder end(int rowCount) {
        // The next row is rowCount down or below the tallest element of this row, whichever is
        // lower: from row 2, end(1) after a SPAN_3_ROWS element goes to row 5, not 3.
        row = Math.max(row + rowCount, rowBottom);
        rowBottom = row;
        column = 0;
        // Counting up to the new row keeps rows skipped by end(n) in the layout even when nothing
        // lands in them.
        rows = Math.max(rows, row);
        return this;
    }

    /** Lays the form out on the given panel, in place of what it held. */
    public void setOnPanel(JPanel panel) {
        panel.removeAll();
        GridBagLayout layout = new GridBagLayout();
        layout.rowHeights = new int[rows];
        // Each counted row is at least 10 pixels high, so empty rows still take space.
        java.util.Arrays.fill(layout.rowHeights, ROW_HEIGHT);
        panel.setLayout(layout);
        boolean weighted = false;
        for (int i = 0; i < components.size(); i++) {
            weighted |= constraints.get(i).weighty > 0;
            panel.add(components.get(i), constraints.get(i).clone());
        }
        // Without a weighted element, a glue cell at column 100 below the last row takes all spare
        // space, so the form stays packed at the top left.
        if (!weighted) {
            GridBagConstraints filler = new GridBagConstraints();
            filler.gridx = 100;
            filler.gridy = rows;
            filler.weightx = 1;
            filler.weighty = 1;
            panel.add(Box.createGlue(), filler);
        }
        panel.revalidate();
    }

    public JPanel getPanel() {
        JPanel panel = getRow();
        // getPanel is an opaque getRow with a 10-pixel margin; getRow stays transparent and shows
        // what lies behind it.
        panel.setOpaque(true);
        panel.setBorder(BorderFactory.createEmptyBorder(GAP * 2, GAP * 2, GAP * 2, GAP * 2));
        return panel;
    }

    public JPanel getRow() {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        setOnPanel(panel);
        return panel;
    }

    public JPanel getCardPanel(String title) {
        JPanel panel = getRow();
        // The card border draws the title, and the empty border inside it keeps a 10-pixel margin.
        panel.setBorder(BorderFactory.createCompoundBorder(new CardBorder(title),
                BorderFactory.createEmptyBorder(GAP * 2, GAP * 2, GAP * 2, GAP * 2)));
        return panel;
    }
}
