/*
 * Backs a read-only, three-column table (name, value, description) with headers taken from
 * TextResource. It holds its rows in a VariablesTableCollection. Every cell read copies that
 * collection and picks the row by its position in iteration order. Values are fetched live from
 * VariablesServer by script name. Descriptions come from the variable, or for a reference, from
 * the installation variable it points to. New lists pass through the collection so that it can
 * choose which change event to fire.
 */
package com.ur.view.gui.tables;

import com.ur.i18n.TextResource;
import com.ur.util.event.EventManager;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.VariablesServer;
import com.ur.view.variables.core.InstallationVariable;
import com.ur.view.variables.core.Variable;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.AbstractTableModel;

public class VariablesTableModel extends AbstractTableModel {

    private final String[] columnNames;
    private final VariablesServer variablesServer;
    private final VariablesTableCollection variablesCollection;


    public VariablesTableModel(VariablesServer variablesServer, TextResource textResource, EventManager eventManager) {
        this.variablesServer = variablesServer;
        // The collection starts empty, so the table shows no rows until setVariables or
        // forceSetVariables is called.
        variablesCollection = new VariablesTableCollection(eventManager, new ArrayList<Variable>());
        columnNames = new String[]{
                textResource.Name(),
                textResource.Value(),
                textResource.Description()
        };
    }

    @Override
    public int getRowCount() {
        // Each call copies the whole collection just to take its size.
        return variablesCollection.getVariables().size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (variablesCollection.getVariables().isEmpty()) {
            // Returning null for an empty list avoids indexing into an empty array if the table
            // asks for a cell before the rows are rebuilt.
            return null;
        }

        // toArray copies the collection on every cell read, and a row index past the end throws.
        Variable variable = (Variable) variablesCollection.getVariables().toArray()[rowIndex];
        Object returnValue;

        switch (columnIndex) {
            case 0:
                returnValue = variable.getName();
                break;
            case 1:
                returnValue = getValueFromVariable(variable);
                break;
            case 2:
                returnValue = getDescriptionFromVariable(variable);
                break;
            default:
                // Columns past 2 have no data and render as null.
                returnValue = null;
        }
        return returnValue;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }


    private String getValueFromVariable(Variable variable) {
        String value = variablesServer.getValue(variable.getScriptName());
        // Mapping a missing value to "" means renderers never get null for the value column.
        return (value != null) ? value : "";
    }

    private String getDescriptionFromVariable(Variable variable) {
        String description;

        if (variable instanceof InstallationVariableReference) {
            InstallationVariable installationVariable = ((InstallationVariableReference) variable).dereference();
            // A reference that no longer dereferences to an installation variable shows an empty
            // description.
            description = (!(installationVariable == null)) ? installationVariable.getDescription() : "";
        } else {
            description = variable.getDescription();
        }

        return description != null ? description : "";
    }

    public void setVariables(Collection<Variable> variables) {
        variablesCollection.setVariables(this, variables);
    }

    public void forceSetVariables(Collection<Variable> variables){
        variablesCollection.forceSetVariables(this, variables);
    }

    public Variable getVariableByName(String variableName) {
        int row = findRow(variableName);
        // findRow returns the first row with that name, or -1, which becomes null here.
        return row < 0 ? null : (Variable) variablesCollection.getVariables().toArray()[row];
    }

    private Variable getVariableAt(int row) {
        return (Variable) variablesCollection.getVariables().toArray()[row];
    }

    private int findRow(String variable) {
        for (int i = 0; i < this.getRowCount(); i++) {
            // The lookup compares names exactly, so the first duplicate wins.
            if (getVariableAt(i).getName().equals(variable)) {
                return i;
            }
        }
        return -1;
    }

}
