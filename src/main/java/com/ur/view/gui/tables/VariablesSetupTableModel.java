/*
 * Read-only Swing table model for the variables setup screen. It shows one row per variable, with
 * a favourite marker, name, initial value text and description. The variables live in a
 * VariablesTableCollection built with the event manager. Every row lookup copies that collection
 * to an array, so row order follows its iteration order.
 */
package com.ur.view.gui.tables;

import com.ur.i18n.TextResource;
import com.ur.swing.expression.Expression;
import com.ur.util.event.EventManager;
import com.ur.view.variables.core.Variable;

import java.util.Collection;

import javax.swing.table.AbstractTableModel;

public class VariablesSetupTableModel extends AbstractTableModel {

  private final VariablesTableCollection variablesCollection;

  /**
   * Default headings, used only by the two-argument constructor, which also leaves textResource
   * null.
   */
  private String[] columnNames = {"",
                                  "Name",
                                  "Initial Value",
                                  "Description"};

  private transient TextResource textResource;

  public VariablesSetupTableModel(Collection<Variable> variables, EventManager eventManager) {
    this.variablesCollection = new VariablesTableCollection(eventManager, variables);
  }

  public VariablesSetupTableModel(Collection<Variable> variables, String[] columnNames, TextResource textResource, EventManager eventManager) {
    this.variablesCollection = new VariablesTableCollection(eventManager, variables);
    this.columnNames = columnNames;
    this.textResource = textResource;
  }

  @Override
  public Class<?> getColumnClass(int column) {
    // Column 1 reports Expression as its class; all other columns report String.
    switch (column) {
      case 1:
        return Expression.class;
      default:
        return String.class;
    }
  }

  @Override
  public int getRowCount() {
    return variablesCollection.getVariables().size();
  }

  @Override
  public int getColumnCount() {
    return columnNames.length;
  }

  @Override
  public Object getValueAt(int row, int column) {
    if (variablesCollection.getVariables().isEmpty()) {
      return null;
    }
    Variable variable = (Variable) variablesCollection.getVariables().toArray()[row];
    Object returnValue;
    switch (column) {
      case 0:
        // Favourite text appears only when a textResource is present; without one, column 0 is
        // always blank.
        returnValue = variable.isFavourite() && textResource != null ? textResource.favoriteColumn() : "";
        break;
      case 1:
        returnValue = variable.getName();
        break;
      case 2:
        returnValue = determineExpression(variable);
        break;
      case 3:
        String description = variable.getDescription();
        returnValue = description == null ? "" : description;
        break;
      default:
        returnValue = null;
        break;
    }
    return returnValue;

  }

  /**
   * Builds the initial value text from the expression, followed by the previous-run note when
   * persistence is preferred. With expression "5" and persistence, the result is "5, " plus that
   * note. Without an expression it is the note alone. With no textResource, it is only the
   * expression or an empty string.
   */
  private String determineExpression(Variable variable) {
    String result = "";
    if (variable.hasExpression()) {
      result += variable.getExpression();
      if (variable.prefersPersistentValue() && textResource != null) {
        result += ", "+textResource.setToValueFromPreviousRunTableField();
      }
    } else if (variable.prefersPersistentValue() && textResource != null) {
      result += textResource.setToValueFromPreviousRunTableField();
    }
    return result;
  }

  @Override
  public String getColumnName(int column) {
    return columnNames[column];
  }

  public Variable getVariableAt(int row) {
    return (Variable) variablesCollection.getVariables().toArray()[row];
  }

  public Variable getVariableByName(String variableName) {
    int row = findRow(variableName);
    // findRow returns -1 for an unknown name, which becomes null here.
    return row < 0 ? null : (Variable) variablesCollection.getVariables().toArray()[row];
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    return false;
  }

  public void setName(int row, String newName) {
    ((Variable) variablesCollection.getVariables().toArray()[row]).setName(newName);
  }

  private int findRow(String variable) {
    for (int i = 0; i < getRowCount(); i++) {
      // Name comparison is exact and case-sensitive, and the first match wins.
      if (getVariableAt(i).getName().equals(variable)) {
        return i;
      }
    }
    return -1;
  }

  public void setVariables(Collection<Variable> variables) {
    // Replacing the variables goes through the collection, which receives this model.
    variablesCollection.setVariables(this, variables);
  }

}
