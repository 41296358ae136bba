/*
 * Holds the variable list behind a table model and picks which change event the model fires when a
 * new list arrives. A size change, or a pending reset, replaces the list and fires a full
 * data-changed event. A same-size list replaces the current one and fires a rows-updated event
 * over every row. The reset flag is set by a new-program event, an installation-loaded event or
 * forceSetVariables(). The next setVariables call consumes it.
 */
package com.ur.view.gui.tables;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.swing.aspects.UIInvokeAndWait;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.view.variables.core.Variable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.table.AbstractTableModel;

public class VariablesTableCollection {

    /**
     * This is a one-shot flag: the listeners or forceSetVariables set it, and the first
     * setVariables call afterwards clears it.
     */
    final AtomicBoolean forceSetVariables = new AtomicBoolean(false);
    private Collection<Variable> variables;

    public VariablesTableCollection(EventManager eventManager, Collection<Variable> variableCollections) {
        this.variables = variableCollections;
        addListener(eventManager);
    }

    public Collection<Variable> getVariables() {
        // The copy keeps callers from changing the stored collection, but every call allocates a
        // new list.
        return new ArrayList<Variable>(variables);
    }

    public void forceSetVariables(AbstractTableModel tableModel, Collection<Variable> variables) {
        forceSetVariables.set(true);
        setVariables(tableModel, variables);
    }

    public void setVariables(AbstractTableModel tableModel, Collection<Variable> variables) {
        if (forceSetVariables.get()) {
            // The flag is cleared before the refresh, so only this one call is forced into a full
            // data-changed event.
            forceSetVariables.set(false);
            updateVariableTable(tableModel, variables);
            return;
        }

        if (variables.size() != this.variables.size()) {
            // For example, going from 3 held variables to 4 fires fireTableDataChanged so that the
            // table and sorter rebuild their row count.
            updateVariableTable(tableModel, variables);
        } else {
            // For VariablesTableModel the row count is the held list's size; since the sizes
            // match, zero rows means both lists are empty and nothing needs firing. It also avoids
            // fireTableRowsUpdated(0, -1).
            if (tableModel.getRowCount() != 0) {
                this.variables = variables;
                // For example, 3 held and 3 new variables fire an update for rows 0 to 2, so cell
                // values are re-read without rebuilding the rows.
                tableModel.fireTableRowsUpdated(0, tableModel.getRowCount() - 1);
            }
        }
    }

    private void updateVariableTable(AbstractTableModel tableModel, Collection<Variable> variables) {
        this.variables = variables;
        tableModel.fireTableDataChanged();
    }

    private void addListener(EventManager eventManager) {
        eventManager.addStrongListener(ProgramEventListener.class, new ProgramEventListener.Template() {
            @UIInvokeAndWait
            @Override
            public void onPostNewProgram() {
                // Marks the next setVariables as a full refresh once a new program exists, even
                // when its variable count matches the old one.
                forceSetVariables.set(true);
            }
        });
        EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {
            @Override
            public void installationLoaded(Installation installation) {
                // An installation load also forces the next update to be a full refresh.
                forceSetVariables.set(true);
            }
        });
    }
}
