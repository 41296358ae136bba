/*
 * Installation screen listing installation variables in a four-column table (favorite, name,
 * value, description) above a detail panel that holds a reference to the same table. Rows are
 * refilled from the InstallationVariables component at construction, on each enter, and whenever
 * an installation is loaded. While the screen is shown, value, description and favorite change
 * events refresh only the affected cell on the Swing event thread. enter registers those listeners
 * and restores the sort order, and exit unregisters them and saves the sort order. Mouse clicks on
 * the table and presses on the scroll pane switch the detail panel between its selected and
 * deselected states.
 */
package com.ur.view.variables.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationNode;
import com.ur.polyscope.installation.InstallationNodeInfo;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.util.event.EventNotificationService;
import com.ur.view.gui.tables.InstallationVariablesTableModel;
import com.ur.view.gui.tables.VariablesTable;
import com.ur.view.gui.tables.VariablesTablePanel;
import com.ur.view.variables.core.InstallationVariable;
import com.ur.view.variables.core.InstallationVariableDescriptionChangedListener;
import com.ur.view.variables.core.InstallationVariableFavoriteChangedListener;
import com.ur.view.variables.core.InstallationVariableValueChangedListener;
import com.ur.view.variables.domain.InstallationVariables;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class ImprovedInstallationVariablesTab extends CardPanel implements InstallationNodeInfo {

  public static final String SHOW_INSTALLATION_VARIABLES_ACTION = "showInstallationVariablesAction." + ImprovedInstallationVariablesTab.class.getSimpleName();
  public static final String TABLE_NAME = "ImprovedInstallationVariablesTab.variablesTable";
  public static final String CREATE_VARIABLE_PANEL = "ImprovedInstallationVariablesTab.createVariablePanel";

  /**
   * These indices must match the order of columnNames below: favorite 0, name 1, value 2,
   * description 3.
   */
  private static final int FAVORITE_COLUMN = 0;
  private static final int VALUE_COLUMN_INDEX = 2;
  private static final int DESCRIPTION_COLUMN_INDEX = 3;

  private final InstallationComponentLookup installationLookupService;
  private final String[] columnNames;
  private final TextResource textResource;
  private final InstallationVariablesDetailPanel installationVariablesDetailPanel;

  /**
   * Built once in assignListenerFunctions and reused on every enter, so registration always passes
   * the same listener objects.
   */
  private InstallationVariableValueChangedListener installationVariableValueChangedListener;
  private InstallationVariableDescriptionChangedListener installationVariableDescriptionChangedListener;
  private VariablesTable table;
  private InstallationVariableFavoriteChangedListener installationVariableFavoriteChangedListener;

  @Inject
  ImprovedInstallationVariablesTab(final InstallationComponentLookup installationLookupService, final ViewContext viewContext, final InstallationVariablesDetailPanel installationVariablesDetailPanel) {
    super();
    this.installationLookupService = installationLookupService;
    textResource = viewContext.getTextResource(TextResource.class);
    this.installationVariablesDetailPanel = installationVariablesDetailPanel;

    columnNames = new String[]{
      textResource.favoriteColumn(),
      textResource.Name(),
      textResource.Value(),
      textResource.Description(),
    };

    // initComponents creates the table, so it must run before reloadInstallationVariables, which
    // dereferences it.
    initComponents();
    assignHelp(viewContext);

    assignListenerFunctions();
    reloadInstallationVariables();

    // The reload runs later on the Swing event thread. It clears the selection first because the
    // rows are about to be replaced, then resets the detail panel to its entry state.
    EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {
      @Override
      public void installationLoaded(Installation installation) {
        SwingUtilities.invokeLater(() -> {
          table.clearSelection();
          reloadInstallationVariables();
          installationVariablesDetailPanel.setStateEnterPanel();
          table.repaint();
          table.revalidate();
        });
      }
    });
  }

  private void assignListenerFunctions() {
    // Each change event queues a refresh of only the changed cell: value column 2, description
    // column 3 or favorite column 0.
    installationVariableValueChangedListener = variable -> {
      SwingUtilities.invokeLater(() -> updateViewOnVariableChanged(variable, VALUE_COLUMN_INDEX));
    };
    installationVariableDescriptionChangedListener = variable -> {
      SwingUtilities.invokeLater(() -> updateViewOnVariableChanged(variable, DESCRIPTION_COLUMN_INDEX));
    };
    installationVariableFavoriteChangedListener = variable -> {
      SwingUtilities.invokeLater(() -> updateViewOnVariableChanged(variable, FAVORITE_COLUMN));
    };
  }

  private void updateViewOnVariableChanged(final InstallationVariable variable, int columnIndex) {
    final int changedRowIndex = table.getRow(variable);
    // A negative row means the variable is not in the table, so nothing is updated.
    if (changedRowIndex >= 0) {
      ((InstallationVariablesTableModel) table.getModel()).fireTableCellUpdated(changedRowIndex, columnIndex);
      table.repaint();
      table.revalidate();
      // If the changed row is the selected one, the detail panel re-enters its selected-variable
      // state for it.
      if (table.getSelectedRow() == changedRowIndex) {
        installationVariablesDetailPanel.setStateSelectVariable();
      }
    }
  }

  @Override
  public void enter(Object o) {
    super.enter(o);
    registerListeners();
    reloadTable();
  }

  private void reloadTable() {
    // The selection is captured before the deferred reload, because the reload replaces the
    // model's variables.
    InstallationVariable installationVariable = installationVariablesDetailPanel.getSelectedVariable();

    SwingUtilities.invokeLater(() -> {
      reloadInstallationVariables();
      table.repaint();
      table.revalidate();
      // Pairs with saveSortOrder in exit, so the sort the user chose survives leaving and
      // re-entering the screen.
      table.restoreSortOrder();
      if (installationVariable != null) {
        selectVariableInTable(installationVariable);
      }
      installationVariablesDetailPanel.setStateEnterPanel();
    });
  }

  private void selectVariableInTable(InstallationVariable installationVariable) {
    // Matches by name rather than object reference, so the variable is found even if the reloaded
    // collection holds a different object with that name. The loop stops at the first match, and
    // with no match the selection is left as it is.
    for (int rowNumber = 0; rowNumber < table.getRowCount(); rowNumber++) {
      InstallationVariable variable = table.getInstallationVariableAtRow(rowNumber);
      if (installationVariable.getName().equals(variable.getName())) {
        table.setRowSelectionInterval(rowNumber, rowNumber);
        return;
      }
    }
  }

  private void reloadInstallationVariables() {
    final Collection<InstallationVariable> ivars = this.getInstallationVariables().getInstallationVariables();
    ((InstallationVariablesTableModel) table.getModel()).setVariables(ivars);
  }

  private void registerListeners() {
    EventNotificationService.register(this, InstallationVariableValueChangedListener.class, installationVariableValueChangedListener);
    EventNotificationService.register(this, InstallationVariableDescriptionChangedListener.class, installationVariableDescriptionChangedListener);
    EventNotificationService.register(this, InstallationVariableFavoriteChangedListener.class, installationVariableFavoriteChangedListener);
  }

  @Override
  public Object exit() {
    // Listeners are removed first, so change events no longer queue table updates while the screen
    // is hidden.
    unregisterListeners();
    installationVariablesDetailPanel.setStateExitPanel();
    table.saveSortOrder();
    return super.exit();
  }

  private void unregisterListeners() {
    EventNotificationService.unregister(this, InstallationVariableValueChangedListener.class);
    EventNotificationService.unregister(this, InstallationVariableDescriptionChangedListener.class);
    EventNotificationService.unregister(this, InstallationVariableFavoriteChangedListener.class);
  }

  private void assignHelp(ViewContext viewContext) {
    viewContext.getHelpIdAssigner().assignHelpId(this, "gui:installation_installationvariables");
    viewContext.getHelpIdAssigner().assignHelpId(this, "gui:installation_variables");
  }

  private InstallationVariables getInstallationVariables() {
    return installationLookupService.getComponent(InstallationVariables.class);
  }

  private void initComponents() {
    setBorder(new EmptyBorder(10, 10, 10, 10));
    setLayout(new BorderLayout());

    initTitlePanel();
    initTablePanel();

    // The detail panel receives the table reference here, so initTablePanel must run before this
    // line.
    installationVariablesDetailPanel.setVariablesTable(table);
    installationVariablesDetailPanel.setName(CREATE_VARIABLE_PANEL);
    this.add(installationVariablesDetailPanel, BorderLayout.SOUTH);
  }

  private void initTitlePanel() {
    JPanel titlePanel = new JPanel(new BorderLayout());
    JLabel titleLabel = new JLabel(textResource.installationVariables());
    titlePanel.add(titleLabel, BorderLayout.WEST);
    this.add(titlePanel, BorderLayout.PAGE_START);
  }

  private void initTablePanel() {
    table = new VariablesTable();
    // The model starts with an empty list and is filled by reloadInstallationVariables.
    table.setModel(new InstallationVariablesTableModel(new ArrayList<>(), columnNames, textResource));
    table.setName(TABLE_NAME);
    table.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent event) {
        // A selected row of -1 means no row is selected, so the detail panel switches to its
        // deselected state.
        if (table.getSelectedRow() >= 0) {
          installationVariablesDetailPanel.setStateSelectVariable();
        } else {
          installationVariablesDetailPanel.setStateDeselectVariable();
        }
      }
    });

    // Pixel widths are given in column order: favorite, name, value, description.
    table.setColumnWidthsByPixels(33, 255, 310, 432);

    VariablesTablePanel variablesTablePanel = VariablesTablePanel.createTableWithFourColumns(table);
    // A press on the scroll pane always puts the detail panel into its deselected state.
    variablesTablePanel.addMouseListenerToScrollPane(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        installationVariablesDetailPanel.setStateDeselectVariable();
      }
    });
    variablesTablePanel.addColumnCollapseButton();
    variablesTablePanel.setBorder(new EmptyBorder(10, 0, 10, 0));
    this.add(variablesTablePanel, BorderLayout.CENTER);
  }

  @Override
  public InstallationNode getInstallationNode() {
    // The node for this screen is the InstallationVariables component of the current installation
    // itself.
    return installationLookupService.getComponent(InstallationVariables.class);
  }

  protected VariablesTable getTable() {
    return table;
  }
}
