/*
 * Shows the program's variables on the run screen as a bordered card holding the variables table
 * from the base view. While the screen is shown it listens for variable display events, asks the
 * variables server to refresh its models and restores the table's sort order. On leaving it saves
 * the sort order and stops listening, so enter and exit must be paired or the listener stays
 * registered.
 */
package com.ur.view.variables;

import com.ur.i18n.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.CardBorder;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;

import java.awt.CardLayout;

import javax.inject.Inject;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class RunScreenVariablesView extends AbstractVariablesView {

  /**
   * Evaluates to variablesTable.RunScreenVariablesView and is used as the table component's name.
   */
  public static final String VARIABLES_TABLE = new StringBuilder("variablesTable.").append(RunScreenVariablesView.class.getSimpleName()).toString();

  private final ViewContext viewContext;
  private final VariablesServer variablesServer;
  private final TextResource textResource;

  @Inject
  public RunScreenVariablesView(ViewContext viewContext, VariablesServer variablesServer, EventManager eventManager,
    VariableDisplayStrategy variableDisplayStrategy) {
    super(viewContext, variablesServer, eventManager, variableDisplayStrategy);

    this.viewContext = viewContext;
    this.variablesServer = variablesServer;
    this.textResource = viewContext.getTextResource(TextResource.class);
    initComponents();
  }

  private void initComponents() {
    setLayout(new CardLayout());

    setOpaque(false);
    setBorder(new CompoundBorder(new CardBorder(textResource.Variables()), new EmptyBorder(10, 10, 10, 10)));

    initTable();
    // Width and name are applied after initTable so that they act on the table set up there.
    variablesTable.setColumnWidthsByPixels(220, 220, 370);
    variablesTable.setName(VARIABLES_TABLE);
    
    this.viewContext.getHelpIdAssigner().assignHelpId(this, "gui:variablestab");
  }

  @Override
  public void enter(Object object) {
    EventNotificationService.register(this, VariablesDisplayListener.class, (VariablesDisplayListener) this);
    
    variablesServer.updateModels();
    variablesTable.restoreSortOrder();
  }
  
  @Override
  public Object exit() {
    variablesTable.saveSortOrder();
    EventNotificationService.unregister(this, VariablesDisplayListener.class);
    return null;
  }
}
