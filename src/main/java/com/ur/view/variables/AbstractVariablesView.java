/*
 * Base Swing view that shows variables in a table fed by variablesChanged callbacks. Each callback
 * is moved to the event thread, where the globals are filtered by the favourite and waypoint
 * settings and pushed into the table model, and then the variable the user last clicked is
 * selected again. Toggling a filter stores the flag and calls updateModels on the server. A
 * program tree change sets a flag so that the next update uses forceSetVariables instead of
 * setVariables. initTable must run before any callback arrives, because callbacks use
 * variablesTable.
 */
package com.ur.view.variables;

import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamedEntity;
import com.ur.swing.BaseView;
import com.ur.swing.ViewContext;
import com.ur.swing.card.EnterExitCard;
import com.ur.util.event.EventManager;
import com.ur.view.gui.tables.VariablesTable;
import com.ur.view.gui.tables.VariablesTableModel;
import com.ur.view.gui.tables.VariablesTablePanel;
import com.ur.view.variables.core.Variable;

import gui.polyscope.program.ProgramTreeChangeObserver;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

abstract class AbstractVariablesView extends BaseView implements EnterExitCard, VariablesDisplayListener
{
  private static final String VARIABLES_CARD = "variables";

  private final VariablesServer variablesServer;
  private final ViewContext viewContext;
  private final VariableDisplayStrategy variableDisplayStrategy;
  private final EventManager eventManager;

  protected VariablesTable variablesTable;
  /**
   * The variable the user last clicked, kept across table refreshes so the selection can be
   * restored; null when nothing is selected.
   */
  private Variable selectedVariable;

  private boolean showOnlyFavorite;
  private boolean showWaypoints;
  /**
   * Set on the event thread after a program tree change and cleared by the next variablesChanged
   * task, so one update is forced per change.
   */
  private boolean forceSetVariables = false;

  protected AbstractVariablesView(ViewContext viewContext, VariablesServer variablesServer, EventManager eventManager, VariableDisplayStrategy variableDisplayStrategy)
  {
    this.viewContext = viewContext;
    this.variablesServer = variablesServer;
    this.variableDisplayStrategy = variableDisplayStrategy;
    this.eventManager = eventManager;
    // The program tree listener is registered during construction, before initTable has created
    // the table.
    addListener(eventManager);
  }

  protected void initTable()
  {
    TextResource textResource = this.viewContext.getTextResource(TextResource.class);
    variablesTable = new VariablesTable();
    VariablesTableModel model = new VariablesTableModel(variablesServer, textResource, eventManager);
    variablesTable.setModel(model);

    variablesTable.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        int selectedRow = variablesTable.getSelectedRow();
        if (selectedRow >= 0)
        {
          // The row is resolved to its Variable so the selection can be found again after the rows
          // are replaced.
          selectedVariable = variablesTable.getVariableAt(selectedRow);
        }
        else
        {
          selectedVariable = null;
        }
      }
    });

    VariablesTablePanel scrollableVariablesTable = VariablesTablePanel.createTableWithThreeColumns(variablesTable);
    scrollableVariablesTable.addMouseListenerToScrollPane(new MouseAdapter()
    {
      @Override
      public void mousePressed(MouseEvent e)
      {
        // Pressing on the scroll pane drops both the table selection and the remembered variable,
        // so the next refresh does not select it again.
        variablesTable.clearSelection();
        selectedVariable = null;
      }
    });
    scrollableVariablesTable.addColumnCollapseButton();

    add(scrollableVariablesTable, VARIABLES_CARD);

    // An event built from the model alone reports that all rows changed, so the table refreshes
    // from the new model.
    variablesTable.tableChanged(new TableModelEvent(variablesTable.getModel()));
  }

  /**
   * Shallow copy, so changes made while filtering do not reach the caller's map.
   */
  public <K, V> Map<K, V> cloneMap(Map<K, V> original)
  {
    return new HashMap<K, V>(original);
  }

  @Override
  public void variablesChanged(Collection<NamedEntity> variables, Map<String, String> globalVariables)
  {
    // The work runs later on the Swing event thread; the map is copied inside the task, at the
    // time the task runs.
    SwingUtilities.invokeLater(() ->
    {
      ArrayList<Variable> filteredVars = filterVariables(variables, cloneMap(globalVariables));
      if (forceSetVariables)
      {
        ((VariablesTableModel) variablesTable.getModel()).forceSetVariables(filteredVars);
        forceSetVariables = false;
      }
      else
      {
        ((VariablesTableModel) variablesTable.getModel()).setVariables(filteredVars);
      }
      // Runs after the model is replaced, so the remembered variable's row is looked up in the new
      // contents.
      setSelectionIfThereIsAnythingToSelect();
    });
  }

  public void setShowOnlyFavorite(boolean favorite)
  {
    showOnlyFavorite = favorite;
    variablesServer.updateModels(); // To filter variables to display
  }

  public void setShowWaypoints(boolean showWaypoint)
  {
    showWaypoints = showWaypoint;
    variablesServer.updateModels(); // To filter variables to display
  }

  public boolean isShowOnlyFavorite()
  {
    return showOnlyFavorite;
  }

  public boolean isShowWaypoints()
  {
    return showWaypoints;
  }

  private void setSelectionIfThereIsAnythingToSelect()
  {
    // Example: if the remembered variable moved from row 2 to row 5, row 5 is selected; if none
    // was clicked or getRow gives a negative row, the selection is cleared.
    int selectedRow = -1;
    if (selectedVariable != null)
    {
      selectedRow = variablesTable.getRow(selectedVariable);
    }

    if(selectedRow >= 0 && selectedRow <= variablesTable.getRowCount())
    {      
      variablesTable.setRowSelectionInterval(selectedRow, selectedRow);
    }
    else
    {
      variablesTable.clearSelection();
    }
  }
  /**
   * Flags all variables as to be set when the program tree changes.
   */
  private void addListener(EventManager eventManager)
  {    
    eventManager.addStrongListener(ProgramTreeChangeObserver.class, (event)->
    {        
      SwingUtilities.invokeLater(() -> 
      {      
        // Only the flag changes here; the table is not refreshed until the next variables update.
        forceSetVariables = true;
      });
    });
  }

  /**
   * The display strategy narrows the globals first. Each entity whose name is in that map is
   * removed from it and kept, unless favourites-only is on and it is not a favourite. Whatever
   * remains are globals with no matching entity. Example: globals {a, b, w1}, entities {a
   * (favourite)}, favourites and waypoints on, waypoint names [w1] gives [a, w1].
   */
  protected ArrayList<Variable> filterVariables(Collection<NamedEntity> variables, Map<String, String> globalVariables)
  {
    Map<String, String> filteredGlobals = variableDisplayStrategy.filterVariables(globalVariables, showWaypoints);
    ArrayList<Variable> filteredVariables = new ArrayList<>();

    variables.forEach((var) ->
    {
      if (filteredGlobals.containsKey(var.getName()))
      {
        filteredGlobals.remove(var.getName());
        // Each entity matched by name must be a Variable, or this cast throws ClassCastException.
        Variable variable = (Variable) var;
        if (!showOnlyFavorite || variable.isFavourite())
        {
          filteredVariables.add(variable);
        }
      }
    });

    // Without favourites-only, every leftover global becomes a plain row; with it, only leftover
    // waypoint names are added, and only when waypoints are shown.
    if (!showOnlyFavorite)
    {
      filteredGlobals.forEach((name, val) ->
      {
        filteredVariables.add(new MiscVariable(name));
      });
    }
    else if (showWaypoints)
    {
      variableDisplayStrategy.getWaypointNames().forEach((name) ->
      {
        if (filteredGlobals.containsKey(name))
        {
          filteredVariables.add(new MiscVariable(name));
        }
      });
    }
    return filteredVariables;
  }

}
