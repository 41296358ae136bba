/*
 * Shows variables in a sortable, read-only table where a click selects one row, and a second click
 * on that row clears the selection. Each row maps back to a Variable by reading the name cell and
 * asking the current model to look that name up. The name column is index 1 by default and index 0
 * when the model is a VariablesTableModel. Helpers set column widths, renderers and per-column
 * sortability. saveSortOrder and restoreSortOrder keep the sort keys across a model change.
 */
package com.ur.view.gui.tables;

import com.ur.view.variables.core.InstallationVariable;
import com.ur.view.variables.core.Variable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultRowSorter;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

public class VariablesTable extends JXTable {

    private static final String TABLE_NAME = "VariablesTable.table";

    private List<? extends RowSorter.SortKey> sortKeys;
    /**
     * Only updateNameColumnIndex changes this, and it only ever sets 0, so a later model of
     * another type still reads names from column 0.
     */
    private int nameColumnIndex = 1;

    public VariablesTable() {
        initTableSettings();
        setName(TABLE_NAME);
    }

    public VariablesTable(TableModel tableModel) {
        // The JTable constructor calls the overridden setModel before this class's field
        // initializers run, so nameColumnIndex is reset to 1 right after super returns.
        super(tableModel);
        // Applies the model check again because the value set during super(...) was overwritten by
        // the field initializer.
        updateNameColumnIndex(tableModel);
        initTableSettings();
    }

    private void initTableSettings() {
        initLookSettings();
        initHeaderSettings();
        initGridSettings();
        initCellsSettings();
        initSelectionSettings();
    }

    private void initLookSettings() {
        setLayout(new BorderLayout());
        setOpaque(true);
        setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    }

    private void initHeaderSettings() {
        // The auto-created sorter is a TableRowSorter, which is a DefaultRowSorter, so the casts
        // in setSortOnColumn and in the header renderer hold.
        setAutoCreateRowSorter(true);
        getTableHeader().setReorderingAllowed(false);
    }

    private void initCellsSettings() {
        // A null editor for Object.class means cells of any class fall back to no editor.
        setDefaultEditor(Object.class, null);
    }

    private void initGridSettings() {
        setShowGrid(false);
        setIntercellSpacing(new Dimension(0, 0));
    }

    private void initSelectionSettings() {
        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(true);
        setCellSelectionEnabled(false);
        setFocusable(false);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    @Override
    public void changeSelection(int row, int column, boolean toggle, boolean extend) {
        // Clicking an already selected row deselects it
        if (isRowSelected(row)) {
            // The column, toggle and extend arguments are ignored in this branch, so the table is
            // left with no selected row.
            clearSelection();
        } else {
            super.changeSelection(row, column, toggle, extend);
        }
    }

    public Variable getVariableAt(int row) {
        // getValueAt takes a view row, so this stays correct while the rows are sorted; the cast
        // assumes the name column holds Strings.
        String variableName = (String) getValueAt(row, nameColumnIndex);
        TableModel tableModel = getModel();

        if (tableModel instanceof VariablesSetupTableModel) {
            return ((VariablesSetupTableModel) tableModel).getVariableByName(variableName);
        } else if (tableModel instanceof VariablesTableModel) {
            return ((VariablesTableModel) tableModel).getVariableByName(variableName);
        } else
            return null;
    }

    @Override
    public void setModel(TableModel tableModel) {
        super.setModel(tableModel);
        updateNameColumnIndex(tableModel);
    }

    private void updateNameColumnIndex(TableModel tableModel) {
        if (tableModel instanceof VariablesTableModel) {
            nameColumnIndex = 0;
        }
    }

    public void setColumnWidth(int column, int width) {
        // Setting the maximum as well as the preferred width makes the given width a cap, which
        // the user cannot drag past.
        getColumnModel().getColumn(column).setMaxWidth(width);
        getColumnModel().getColumn(column).setPreferredWidth(width);
    }

    public void setColumnWidthsByPixels(int... columnWidths) {
        // Widths apply to view columns 0 to n-1 in order; columns beyond the array keep their
        // widths.
        for (int column = 0; column < columnWidths.length; column++)
            setColumnWidth(column, columnWidths[column]);
    }

    /**
     * Sortability is keyed by the sorter's model column index.
     */
    public void setSortOnColumn(int column, boolean sortable) {
        ((DefaultRowSorter) getRowSorter()).setSortable(column, sortable);
    }

    public void saveSortOrder() {
        // The keys are meant to be saved before a model change resets the sorter; restoreSortOrder
        // does nothing until this has run once.
        sortKeys = getRowSorter().getSortKeys();
    }

    public void restoreSortOrder() {
        if (sortKeys != null) {
            getRowSorter().setSortKeys(sortKeys);
        }
    }

    public int getRow(InstallationVariable variable) {
        return getRowIndexFromName(variable.getName());
    }

    public int getRow(Variable variable) {
        return getRowIndexFromName(variable.getName());
    }

    private int getRowIndexFromName(String name) {
        // This is a linear scan over view rows, so the index returned is a view row: -1 when no
        // row has that name, otherwise the first match.
        for (int i = 0; i < getRowCount(); i++) {
            if (getValueAt(i, nameColumnIndex).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public void setRendererOnColumn(int column, TableCellRenderer tableCellRenderer) {
        getColumnModel().getColumn(column).setCellRenderer(tableCellRenderer);
    }

    public void initSort(int column) {
        // On an unsorted column the first toggle sorts ascending; a second call would switch it to
        // descending.
        getRowSorter().toggleSortOrder(column);
    }

    public InstallationVariable getInstallationVariableAtRow(int row) {
        // Only an InstallationVariablesTableModel can resolve the row; every other model yields
        // null.
        String variableName = (String) getValueAt(row, nameColumnIndex);
        TableModel tableModel = getModel();
        if (tableModel instanceof InstallationVariablesTableModel) {
            return ((InstallationVariablesTableModel) tableModel).getVariableByName(variableName);
        } else {
            return null;
        }
    }
}
