/*
 * Swing tab that shows the variables table inside a transparent card layout with a 10-pixel
 * border, building its components in the constructor. On enter it registers itself as a
 * VariablesDisplayListener, asks the variables server to refresh its models and restores the
 * table's sort order. On exit it saves the sort order and unregisters, so each enter should be
 * matched by an exit.
 */
package com.ur.view.variables;

import com.ur.swing.ViewContext;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;

import java.awt.CardLayout;

import javax.inject.Inject;
import javax.swing.border.EmptyBorder;

public class VariablesTabView extends AbstractVariablesView {
  private static final String VARIABLES_TABLE = "variablesTable." + VariablesTabView.class.getSimpleName();
  private final ViewContext viewContext;
  private final VariablesServer variablesServer;

  @Inject
  public VariablesTabView(ViewContext viewContext, VariablesServer variablesServer,
                                EventManager eventManager, VariableDisplayStrategy variableDisplayStrategy) {
    super(viewContext, variablesServer, eventManager, variableDisplayStrategy);
    this.viewContext = viewContext;
    this.variablesServer = variablesServer;
    initComponents();
  }

  private void initComponents() {
    setLayout(new CardLayout());
    setOpaque(false);
    setBorder(new EmptyBorder(10, 10, 10, 10));

    initTable();
    variablesTable.setName(VARIABLES_TABLE);
    // Widths in pixels for the first three table columns, from left to right.
    variablesTable.setColumnWidthsByPixels(170, 242, 243);

    viewContext.getHelpIdAssigner().assignHelpId(this, "gui:variablestab");
  }

  @Override
  public void enter(Object object) {
    EventNotificationService.register(this, VariablesDisplayListener.class,
        this);
    variablesServer.updateModels();
    variablesTable.restoreSortOrder();
  }

  @Override
  public Object exit() {
    // The sort order is saved before unregistering. Returning null hands no state back to the
    // caller.
    variablesTable.saveSortOrder();
    EventNotificationService.unregister(this,
        VariablesDisplayListener.class);
    return null;
  }
}
