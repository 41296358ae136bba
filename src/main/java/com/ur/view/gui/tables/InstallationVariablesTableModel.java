/*
 * Read-only Swing table model over a collection of installation variables, one row per variable in
 * the collection's iteration order. Its columns are favourite marker, name, value and description.
 * Each row lookup copies the collection to an array. Removing a row and replacing the collection
 * fire the matching table events.
 */
package com.ur.view.gui.tables;

import com.ur.i18n.TextResource;
import com.ur.view.variables.core.InstallationVariable;

import java.util.Collection;

import javax.swing.table.AbstractTableModel;

public class InstallationVariablesTableModel extends AbstractTableModel {

  private Collection<InstallationVariable> variables;

  private final String[] columnNames;
  /**
   * Set only by the three-argument constructor; without it the favourite column stays blank.
   */
  private TextResource textResource;

  public InstallationVariablesTableModel(Collection<InstallationVariable> variables, String[] columnNames) {
    this.variables = variables;
    this.columnNames = columnNames;
  }

  public InstallationVariablesTableModel(Collection<InstallationVariable> variables, String[] columnNames, TextResource textResource) {
    this.variables = variables;
    this.columnNames = columnNames;
    this.textResource = textResource;
  }

  @Override
  public Class getColumnClass(int column) {
    return String.class;
  }

  @Override
  public int getRowCount() {
    // A null collection shows as an empty table.
    if (variables == null) {
      return 0;
    }
    return variables.size();
  }

  @Override
  public int getColumnCount() {
    return columnNames.length;
  }

  @Override
  public Object getValueAt(int row, int column) {
    if (variables.isEmpty()) {
      return null;
    }
    InstallationVariable variable = (InstallationVariable) variables.toArray()[row];
    Object retVal;
    // Column 0 shows the favourite text only for favourites and only when textResource is set.
    // Column 3 turns a null description into an empty string. Any other column gives null.
    switch (column) {
      case 0:
        retVal = variable.isFavourite() && textResource != null ? textResource.favoriteColumn() : "";
        break;
      case 1:
        retVal = variable.getName();
        break;
      case 2:
        retVal = variable.getValue();
        break;
      case 3:
        retVal = variable.getDescription() != null ? variable.getDescription() : "";
        break;
      default:
        retVal = null;
        break;
    }
    return retVal;
  }

  @Override
  public String getColumnName(int column) {
    return columnNames[column];
  }

  public InstallationVariable getVariableAt(int row) {
    return (InstallationVariable) variables.toArray()[row];
  }

  public InstallationVariable getVariableByName(String name) {
    return variables.stream().filter(variable -> name.equals(variable.getName())).findFirst().orElse(null);
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    return false;
  }

  public void setName(int rowIndex, String newName) {
    ((InstallationVariable)variables.toArray()[rowIndex]).setName(newName);
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    // The base AbstractTableModel implementation stores nothing, so the only effect of this call
    // is the cell update event.
    super.setValueAt(value, rowIndex, columnIndex);
    fireTableCellUpdated(rowIndex, columnIndex);
  }

  public void removeRow(int selectedIndex) {
    InstallationVariable variable = getVariableAt(selectedIndex);
    // Removes the variable by object from the collection, then reports that single row as deleted.
    variables.remove(variable);
    fireTableRowsDeleted(selectedIndex, selectedIndex);
  }

  /**
   * Matches by name rather than identity, returning the first matching index or -1.
   */
  public int findRow(InstallationVariable variable) {
    for (int i = 0; i < getRowCount(); i++) {
      if (getVariableAt(i).getName().equals(variable.getName())) {
        return i;
      }
    }
    return -1;
  }

  public void setVariables(Collection<InstallationVariable> variables) {
    this.variables = variables;
    fireTableDataChanged();
  }
}
