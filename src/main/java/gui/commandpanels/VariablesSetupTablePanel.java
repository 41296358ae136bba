/*
 * Shows the variables of an InitVariablesNode in a four-column table (favorite, name, initial
 * value, description) and tracks which variable is selected. Every selection change, including a
 * clear to null, is broadcast to VariablesTableSelectionChangedListener through the event manager.
 * On enter the table is refilled from the node, the saved sort order is restored, and the
 * remembered variable is selected again if it is still present. On exit the sort order is saved
 * for the next enter. Clicking a row selects its variable, and pressing on the scroll pane clears
 * the selection.
 */
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.card.EnterExitCard;
import com.ur.util.event.EventManager;
import com.ur.view.gui.tables.VariablesSetupTableModel;
import com.ur.view.gui.tables.VariablesTable;
import com.ur.view.gui.tables.VariablesTablePanel;
import com.ur.view.variables.core.Variable;

import gui.program.InitVariablesNode;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

class VariablesSetupTablePanel extends JPanel implements EnterExitCard
{
  /**
   * Set as the component name of the table at construction.
   */
  private static final String VARIABLES_SETUP_TABLE_NAME = "ImprovedVariablesSetupTable";

  private final TextResource textResource;
  private final EventManager eventManager;
  private final String[] columnNames;
  protected VariablesTable variablesTable;
  /**
   * Kept apart from the table's row selection so that it survives refills and re-sorting; enter
   * maps it back to a row.
   */
  private Variable selectedVariable;

  @Inject
  public VariablesSetupTablePanel(EventManager eventManager, ViewContext viewContext)
  {
    super();
    this.eventManager = eventManager;
    this.textResource = viewContext.getTextResource(TextResource.class);
    // The column order here must match the four widths given at construction and the four-column
    // panel layout.
    this.columnNames = new String[]{ this.textResource.favoriteColumn(), this.textResource.Name(), this.textResource.InitialValue(), this.textResource.Description() };
    this.initPanel();
  }

  private void initPanel()
  {
    this.setLayout(new BorderLayout());
    this.variablesTable = new VariablesTable();
    this.variablesTable.setName(VARIABLES_SETUP_TABLE_NAME);
    this.variablesTable.setModel(new VariablesSetupTableModel(new ArrayList<>(), this.columnNames, this.textResource, this.eventManager));
    this.variablesTable.addMouseListener(this.createTableMouseListener());
    // Pixel widths, one per entry of columnNames in the same order.
    this.variablesTable.setColumnWidthsByPixels(33, 190, 190, 242);
    VariablesTablePanel variablesTablePanel = VariablesTablePanel.createTableWithFourColumns(this.variablesTable);
    variablesTablePanel.addMouseListenerToScrollPane(this.createScrollPaneMouseListener());
    variablesTablePanel.addColumnCollapseButton();
    variablesTablePanel.setBorder(new EmptyBorder(10, 0, 10, 0));
    this.add(variablesTablePanel, "Center");
  }

  protected MouseAdapter createTableMouseListener()
  {
    return new MouseAdapter()
    {
      public void mouseClicked(MouseEvent event)
      {
        // getSelectedRow is -1 when nothing is selected, which the else branch turns into a
        // cleared selection.
        int selectedRow = VariablesSetupTablePanel.this.variablesTable.getSelectedRow();
        if (selectedRow >= 0) {
          VariablesSetupTablePanel.this.setSelectedVariable(VariablesSetupTablePanel.this.variablesTable.getVariableAt(selectedRow));
        }
        else {
          VariablesSetupTablePanel.this.setSelectedVariable((Variable)null);
        }

      }
    };
  }

  protected MouseAdapter createScrollPaneMouseListener()
  {
    return new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        VariablesSetupTablePanel.this.setSelectedVariable((Variable)null);
      }
    };
  }

  /**
   * Fires an event on every call, even when the variable is unchanged. A null argument also clears
   * the table highlight, so that the view and the field agree.
   */
  private void setSelectedVariable(Variable v)
  {
    this.selectedVariable = v;
    if(v == null) {
      this.variablesTable.clearSelection();
    }

    this.eventManager.fireEvent(VariablesTableSelectionChangedListener.class, (listener) ->
    {
      listener.selectedVariableChanged(this.selectedVariable);
    });
  }

  /**
   * Replaces the model contents, then keeps the selection only if the same instance is in the new
   * collection; the comparison is by identity, not equals. When the variable is found, no event is
   * fired. An empty collection, or a null selection with any collection, runs the iterator to its
   * end and clears the selection.
   */
  private void makeModels(Collection<Variable> variables)
  {
    ((VariablesSetupTableModel)this.variablesTable.getModel()).setVariables(variables);
    Iterator iterator = variables.iterator();

    // Clear the selection unless the selected variable is still among the variables
    Variable v;
    do
    {
      if(!iterator.hasNext()) {
        this.setSelectedVariable((Variable)null);
        return;
      }

      v = (Variable)iterator.next();
    }
    while(v != this.getSelectedVariable());

  }

  /**
   * The row search starts at -1, so with no remembered variable, or one the table cannot place,
   * the else branch clears both the highlight and the field and fires a null change.
   */
  private void setSelectionIfThereIsAnythingToSelect()
  {
    int selectedRow = -1;
    if(this.selectedVariable != null) {
      selectedRow = this.variablesTable.getRow(this.selectedVariable);
    }

    if(selectedRow >= 0 && selectedRow <= this.variablesTable.getRowCount()) {
      this.variablesTable.setRowSelectionInterval(selectedRow, selectedRow);
    }
    else {
      this.variablesTable.clearSelection();
      this.setSelectedVariable((Variable)null);
    }

  }

  public Variable getSelectedVariable()
  {
    return this.selectedVariable;
  }

  /**
   * The order matters: the models are refilled before the sort order is restored, and the row is
   * selected last, because row indices depend on both the contents and the sort.
   */
  public void enter(Object o)
  {
    if(o instanceof InitVariablesNode) {
      this.makeModels(((InitVariablesNode)o).getVariables());
    }

    this.variablesTable.restoreSortOrder();
    this.setSelectionIfThereIsAnythingToSelect();
  }

  /**
   * Saves the sort order so that the next enter can restore it; always returns null.
   */
  public Object exit()
  {
    this.variablesTable.saveSortOrder();
    return null;
  }
}
