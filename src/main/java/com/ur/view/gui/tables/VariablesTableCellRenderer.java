package com.ur.view.gui.tables;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Renders a single-line cell of the variables tables (name, value, type) in the stripes and
 * selection colour that the other variables table renderers use.
 */
public class VariablesTableCellRenderer extends AbstractVariablesTableRenderer {

    private final JLabel label;

    public VariablesTableCellRenderer() {
        label = new JLabel();
        label.setFont(cellFont);
        add(label, BorderLayout.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        setBackground(determineColourOfCell(table, row));
        label.setText(value == null ? "" : value.toString());
        return this;
    }
}
