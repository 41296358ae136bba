/*
 * Draws each header cell as a title on the left and a sort arrow on the right, using the
 * look-and-feel's ascending and descending table sort icons. One instance serves every header
 * cell, so each call resets both the text and the icon. A sortable column shows the arrow for its
 * sort key, or the ascending arrow when it has none. Unsortable columns, and column 0 of a
 * four-column table, show no arrow.
 */
package com.ur.view.gui.tables;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultRowSorter;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class VariablesTableHeaderRenderer extends AbstractVariablesTableRenderer {

    private final JLabel title = new JLabel();
    private final JLabel icon = new JLabel();
    private final Icon ascIcon = UIManager.getIcon("Table.ascendingSortIcon");
    private final Icon descIcon = UIManager.getIcon("Table.descendingSortIcon");
    /**
     * The column count only matters for hiding the arrow on the first column of four-column
     * tables.
     */
    private final int numberOfColumns;

    public VariablesTableHeaderRenderer(int numberOfColumns) {
        this.numberOfColumns = numberOfColumns;

        title.setFont(headerFont);

        setLayout(new BorderLayout());
        add(title, BorderLayout.WEST);
        add(icon, BorderLayout.EAST);

        setBackground(tableHeader);
        setPreferredSize(new Dimension(0, 35));
        setBorder(new CompoundBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, tableOutline), new EmptyBorder(5, 6, 5, 5)));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The table must have a row sorter, otherwise this call fails with a NullPointerException.
        List<? extends RowSorter.SortKey> sortKeys = table.getRowSorter().getSortKeys();
        title.setText((String) value);
        // Starts from the ascending icon, so a sortable column with no active sort key still shows
        // an up arrow.
        icon.setIcon(ascIcon);
        if (shouldShowIconInHeader(table, column)) {
            for (RowSorter.SortKey sortKey : sortKeys) {
                // Sort keys hold model indices while column is a view index, so the column is
                // converted before the comparison.
                if (sortKey.getColumn() == table.convertColumnIndexToModel(column)) {
                    SortOrder sortOrder = sortKey.getSortOrder();
                    icon.setIcon(sortOrder == SortOrder.ASCENDING ? ascIcon : descIcon);
                    break;
                }
            }
        }

        return this;
    }

    private boolean shouldShowIconInHeader(JTable table, int column) {
        // The cast relies on the sorter being a DefaultRowSorter, which holds for the table's
        // auto-created sorter.
        if (!((DefaultRowSorter) table.getRowSorter()).isSortable(column)) {
            icon.setIcon(null);
            return false;
        }

        // In the four-column layout the first column never shows an arrow, even when it is
        // sortable.
        if ((numberOfColumns == 4 && column == 0)) {
            icon.setIcon(null);
            return false;
        }
        return true;
    }
}
