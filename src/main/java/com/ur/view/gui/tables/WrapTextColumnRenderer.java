/*
 * Renders a cell as a word-wrapping, transparent text area and makes the row's height fit the
 * wrapped text. The text area is sized to the column's width, and the panel's minimum height then
 * sets that row's height. A null value only updates the background.
 */
package com.ur.view.gui.tables;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;

public class WrapTextColumnRenderer extends AbstractVariablesTableRenderer {

    private final JTextArea jTextArea;

    public WrapTextColumnRenderer() {
        jTextArea = new JTextArea();

        jTextArea.setLineWrap(true);
        jTextArea.setWrapStyleWord(true);
        jTextArea.setFont(cellFont);
        jTextArea.setOpaque(false);
        add(jTextArea, BorderLayout.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        setBackground(determineColourOfCell(table, row));

        if (value == null) {
            return this;
        }

        jTextArea.setText(value.toString());
        // Fixing the width to the column's width makes the text wrap at that width, so the minimum
        // height follows the number of wrapped lines.
        jTextArea.setSize(table.getColumnModel().getColumn(column).getWidth(), (int) this.getMinimumSize().getHeight());
        // The row height is set only when it differs, because each setRowHeight repaints the table
        // and calls this renderer again.
        if (table.getRowHeight(row) != (int) this.getMinimumSize().getHeight()) {
            table.setRowHeight(row, (int) this.getMinimumSize().getHeight());
        }

        return this;
    }
}
