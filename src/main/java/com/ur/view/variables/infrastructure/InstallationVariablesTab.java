/*
 * Shows the installation's variables in a table and lets the user create new ones, change a
 * variable's value and delete one, keeping the table, the InstallationVariables component and the
 * naming service in step. A private State enum drives which buttons are enabled and whether the
 * create panel is visible, and setState is called from the constructor, the button handlers and
 * enter. The create panel re-validates name and value on every caret change, so its OK button is
 * enabled only while both pass. Editing goes through a text picker bound to the edit button:
 * reading its text loads the selected row into hidden edit fields, and writing it clicks the edit
 * OK button, which stores the value. enter refreshes the table and registers event listeners, and
 * exit unregisters them.
 */
package com.ur.view.variables.infrastructure;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.StringUtils;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationNode;
import com.ur.polyscope.installation.InstallationNodeInfo;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.swing.CardPanel;
import com.ur.swing.GuiUtilities;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.event.EventNotificationService;
import com.ur.view.variables.core.InstallationVariable;
import com.ur.view.variables.core.InstallationVariableValueChangedListener;
import com.ur.view.variables.domain.InstallationVariables;
import com.ur.view.variables.validation.ExpressionValueValidator;

import gui.program.services.ProgramStateService;
import gui.tools.InstallationVariablesTable;
import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;
import gui.tools.dialogs.input.NameValidationFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Collection;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.table.DefaultTableModel;

public class InstallationVariablesTab extends CardPanel implements InstallationNodeInfo
{
	private final ProgramStateService programStateService;
	private final InstallationComponentLookup installationLookupService;
	private final URFontFactory fontFactory;
	private final NamingService namingService;
     /**
      * Built in the constructor from the naming service for InstallationVariable names; the
      * create-name picker and newNameIsCool both use it.
      */
     private final ValidationStrategy VARIABLE_NAME_VALIDATOR;
     /**
      * Injected validator for value expressions, shared by the create-value picker, the edit
      * picker and newValueIsCool.
      */
     private final ValidationStrategy EXPRESSION_VALUE_VALIDATOR;
	private final TextResource textResource;
	private final CommandNamesResource commandNamesResource;
	public static final String SHOW_INSTALLATION_VARIABLES_ACTION = "showInstallationVariablesAction." + InstallationVariablesTab.class.getSimpleName();
	public static final String CREATE_VARIABLE_PANEL = "InstallationVariablesTab.createVariablePanel";
	public static final String CREATE_VARIABLE = "InstallationVariablesTab.createNew";
	public static final String EDIT_SELECTION_ID = "InstallationVariablesTab.editSelectedVariable";
	public static final String DELETE_SELECTION_ID = "InstallationVariablesTab.deleteSelectedVariable";
	public static final String EDIT_NAME_FIELD_ID = "InstallationVariablesTab.editNameField";
	public static final String EDIT_VALUE_FIELD_ID = "InstallationVariablesTab.editValueField";
	public static final String EDIT_OK_BUTTON_ID = "InstallationVariablesTab.editOKButton";
	public static final String CREATE_NAME_FIELD_ID = "InstallationVariablesTab.createNameField";
	public static final String CREATE_VALUE_FIELD_ID = "InstallationVariablesTab.createValueField";
	public static final String CREATE_OK_BUTTON_ID = "InstallationVariablesTab.createOKButton";
	private final InstallationVariableValueChangedListener installationVariablesChanged;
	/**
	 * Static, so it is shared by every instance: resetViewOnEnter() sets it, and the next enter on
	 * any instance closes the create panel, rebuilds the table and clears it again.
	 */
	private static boolean resetViewOnEnter = false;
	public static void resetViewOnEnter() { resetViewOnEnter = true; }
	/**
	 * Name of the variable being edited, or "" once an edit, create or cancel finishes; enter uses
	 * it to tell whether the edit target still exists.
	 */
	private String editingVariableName;

	private void assignHelp(ViewContext viewContext)
	{
		viewContext.getHelpIdAssigner().assignHelpId(this, "gui:installation_installationvariables");
		viewContext.getHelpIdAssigner().assignHelpId(this, "gui:installation_variables");
	}

	/**
	 * Gives the InstallationVariables component as this card's installation node, the same object
	 * getInstallationVariables returns.
	 */
	public InstallationNode getInstallationNode() {
		return installationLookupService.getComponent(InstallationVariables.class);
	}

	@Inject
	InstallationVariablesTab(ProgramStateService programStateService, 
							 InstallationComponentLookup installationLookupService,
							 ViewContext viewContext,
							 NamingService namingService,
							 @ExpressionValueValidator ValidationStrategy expressionValueValidator)
	{
		this.installationLookupService = installationLookupService;
		// fontFactory must be set before initComponents, which uses it for the bold "=" label.
		this.fontFactory = viewContext.getFontFactory();
		this.namingService = namingService;
		this.textResource = viewContext.getTextResource(TextResource.class);
         this.VARIABLE_NAME_VALIDATOR = NameValidationFactory.getVariableNameValidator(namingService, InstallationVariable.class, textResource);
         this.EXPRESSION_VALUE_VALIDATOR = expressionValueValidator;
		this.commandNamesResource = viewContext.getTextResource(CommandNamesResource.class);
		// Every widget field is assigned inside initComponents, so nothing below may run before
		// it.
		initComponents();

		assignHelp(viewContext);
		setState(State.EMPTY_SELECTION);
		// Replaces the placeholder text set in initComponents with a blank message.
		newVariableErrorMessage.setText(" ");
		// Selecting a row enables Edit and Delete; edit requests from the table are ignored
		// because editing starts from the edit button.
		table.EnableURDragScroll(table, new InstallationVariablesTable.SelectionListener() {
			@Override
			public void selected(String name, String value) { setState(State.ROW_SELECTED); }

			@Override
			public void requestEdit(String name, String value) { }
		});

		// Defers each row update to the Swing event thread; it is registered in enter and
		// unregistered in exit.
		installationVariablesChanged = variable
				-> SwingUtilities.invokeLater(() -> table.updateRow(variable.getName(), variable.getValue()));

		translateGUILabels();
		// These names overwrite the "editValue", "editOK" and "newOK" names given in
		// initComponents.
		createNewButton.setName(CREATE_VARIABLE);
		editButton.setName(EDIT_SELECTION_ID);
		deleteButton.setName(DELETE_SELECTION_ID);
		newVariablePanel.setName(CREATE_VARIABLE_PANEL);
		editNameField.setName(EDIT_NAME_FIELD_ID);
		editValueField.setName(EDIT_VALUE_FIELD_ID);
		editOKButton.setName(EDIT_OK_BUTTON_ID);
		newNameField.setName(CREATE_NAME_FIELD_ID);
		newValueField.setName(CREATE_VALUE_FIELD_ID);
		newOKButton.setName(CREATE_OK_BUTTON_ID);

		this.programStateService = programStateService;
		// Adapts newNameField to the picker, so a picked name is written straight into the field
		// and checked with the name validator.
		TextHolder provider = new TextHolder() {

			@Override
			public String getText() {
				return newNameField.getText();
			}

			@Override
			public void setText(String text) {
				newNameField.setText(text);

			}
		};
		TextFieldUtils.bindTextPicker(newNameField, provider, VARIABLE_NAME_VALIDATOR);
		TextHolder valueProvider = new TextHolder() {

			@Override
			public String getText() {
				return newValueField.getText();
			}

			@Override
			public void setText(String text) {
				newValueField.setText(text);
			}
		};
		TextFieldUtils.bindTextPicker(newValueField, valueProvider, EXPRESSION_VALUE_VALIDATOR);
		// getText has side effects: it records the selected name, stops the program, loads the
		// selected row into the edit fields, places the cursor before the last quote and returns
		// the current value as the picker's starting text.
		TextHolder editProvider = new TextHolder() {

			@Override
			public String getText() {
				editingVariableName = getSelectedVariable();
				programStateService.stop();
				copySelectedRowToEditFields();
				GuiUtilities.setCursorBeforeLastQuoteInJTextField(editValueField);
				setState(State.UPDATE_ROW_IMMEDIATELY);
				return editValueField.getText();
			}

			@Override
			public void setText(String text) {
				editValueField.setText(text);
				// Clicking the edit OK button runs updateInstallationVariableValue with the text
				// just written.
				editOKButton.doClick();
			}
		};

		// Returns the screen Y of the bottom edge of the selected row's first cell; a cell at y=40
		// with height 28 gives 68 in table coordinates before conversion to the screen.
		TextFieldUtils.PositionHolder positionHolder = () -> {
			Rectangle rectangle = table.getCellRect(table.getSelectedRow(), 0, false);
			Point p = new Point(rectangle.x, rectangle.y + rectangle.height);
			SwingUtilities.convertPointToScreen(p, table);
			return (int)p.getY();
		};
		TextFieldUtils.bindTextPickerAtPosition(editButton, positionHolder, editProvider, EXPRESSION_VALUE_VALIDATOR);
		
	}

	private void clearNewVariableInputs() {
		newNameField.setText("");
		newValueField.setText("");
	}

	private enum State {
	    EMPTY_SELECTION,
        ROW_SELECTED,
        CLOSE_PANEL,
		NEW,
		DELETE,
        UPDATE_ROW_IMMEDIATELY
	}

    /**
     * Each state sets the three buttons and the create panel together; CLOSE_PANEL resolves to
     * EMPTY_SELECTION or ROW_SELECTED, and neither of those calls back, so the recursion stops
     * after one level.
     */
    private void setState(State newState)
    {
        if (newState == State.NEW) {
            createNewButton.setEnabled(false);
            editButton.setEnabled(false);
            deleteButton.setEnabled(false);
			// Starts from "i_" plus the localized variable word plus "_1" and lets the naming
			// service return a name not yet used by an installation variable.
			String newname = namingService.makeUniqueName(InstallationVariable.class,
					"i_" + commandNamesResource.var()+ "_1");
			newNameField.setText(newname);
			newValueField.setText("");
            newVariablePanel.setVisible(true);
            // Focus goes to the value field because the name field is made non-focusable in
            // initComponents.
            newValueField.requestFocus();
        }
        else if (newState == State.UPDATE_ROW_IMMEDIATELY) {
            // no action
		}
        else if (newState == State.DELETE) {
            // All buttons stay disabled while the delete confirmation is open; the delete handler
            // then ends with CLOSE_PANEL.
            createNewButton.setEnabled(false);
            editButton.setEnabled(false);
            deleteButton.setEnabled(false);
            newVariablePanel.setVisible(false);
        }
        else if (newState == State.ROW_SELECTED) {
            createNewButton.setEnabled(true);
            editButton.setEnabled(true);
            deleteButton.setEnabled(true);
            newVariablePanel.setVisible(false);
        }
        else if (newState == State.CLOSE_PANEL) {
            newVariablePanel.setVisible(false);

            if (table.getSelectionModel().isSelectionEmpty()) {
                setState(State.EMPTY_SELECTION);
            } else {
                setState(State.ROW_SELECTED);
            }
        }
        else { // State.EMPTY_SELECTION
            createNewButton.setEnabled(true);
            editButton.setEnabled(false);
            deleteButton.setEnabled(false);
            newVariablePanel.setVisible(false);
        }
    }

    /**
     * Runs after initComponents, so the components already hold the texts set there.
     */
    private void translateGUILabels()
    {
		LanguagePack.translateJText(titleLabel);
		LanguagePack.translateJText(createNewButton);
		LanguagePack.translateJText(deleteButton);
		LanguagePack.translateJText(editButton);
		LanguagePack.translateJText(newVariablePanel);
		LanguagePack.translateJText(newNameLabel);
		LanguagePack.translateJText(newValueLabel);
		LanguagePack.translateJText(newOKButton);
		LanguagePack.translateJText(newCancelButton);
		LanguagePack.translateJText(editValueLabel);
		LanguagePack.translateJText(editOKButton);
    }

    private void copySelectedRowToEditFields()
	{
	    editNameField.setText(getSelectedVariable());
	    editValueField.setText(getSelectedValue());
	    // Repeats the assignment made in the edit picker's getText, so a direct call still records
	    // the edit target.
	    editingVariableName = getSelectedVariable();
    }

	/**
	 * With no selection this returns model row 0, so the selected-variable getters then read the
	 * first row; otherwise the view row is mapped through the table's sorter, so view row 2 shown
	 * from model row 5 returns 5.
	 */
	private int getSelectedRowIndex()
	{
	    if (table.getSelectionModel().getMinSelectionIndex() < 0) {
	        return 0;
	    } else {
	        return table.convertRowIndexToModel(table.getSelectedRow());
	    }
	}

	public String getSelectedVariable()
	{
	    // Column 0 holds the name and column 1 the value, matching the row layout built in
	    // updateTable.
	    return (String)table.getModel().getValueAt(getSelectedRowIndex(), 0);
	}

	public String getSelectedValue()
    {
        return (String)table.getModel().getValueAt(getSelectedRowIndex(), 1);
    }

    /**
     * Removes only the table row; the delete handler has already removed the variable from the
     * installation.
     */
    private void deleteSelectedRow()
    {
        tableModel = (DefaultTableModel)table.getModel();
        tableModel.removeRow(getSelectedRowIndex());
    }

    /**
     * Clears the model's rows directly and fires a data change so the view drops them, then adds
     * one row per variable in the collection's iteration order.
     */
    private void updateTable() {
        tableModel = (DefaultTableModel)table.getModel();
        tableModel.getDataVector().clear();
        tableModel.fireTableDataChanged();
        Collection<InstallationVariable> ivars = getInstallationVariables().getInstallationVariables();
        for (InstallationVariable ivar : ivars) {
            tableModel.addRow(new Object[]{ivar.getName(), ivar.getValue()});
        }
        // After a rebuild with no selection, Edit and Delete would have nothing to act on, so both
        // are disabled.
        if (table.getSelectionModel().isSelectionEmpty()) {
            editButton.setEnabled(false);
            deleteButton.setEnabled(false);
        }
    }
    
    public void updateCard() {
        updateTable();
    }
    
	@Override
	public void enter(Object o)
	{
        // The reset runs before the normal refresh, so a pending reset also hides an open create
        // panel.
        super.enter(o);
        if (resetViewOnEnter) {
            setState(State.CLOSE_PANEL);
            updateTable();
            resetViewOnEnter = false;
        }
        updateCard();
        // A pending name in the create panel is normalised again and flagged if another variable
        // took it while the card was away.
        if (!StringUtils.isNullOrOnlyWhitespace(newNameField.getText())) {
        	if (newNameField.getText().isEmpty()) {
				setState(InstallationVariablesTab.State.EMPTY_SELECTION);
			} else {
				newNameFieldFocusLost();
			}
		} else {
			// Check if modifying an existing variable is still valid
			if (getInstallationVariables().getInstallationVariableByName(editingVariableName) == null) {
				setState(InstallationVariablesTab.State.EMPTY_SELECTION);
				editingVariableName = "";
			}
		}
		EventNotificationService.register(this, InstallationVariableValueChangedListener.class, installationVariablesChanged);
		// A freshly loaded installation rebuilds the table on the event thread; a new listener
		// object is registered on each enter.
		EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {
			@Override public void installationLoaded(Installation installation) {
				SwingUtilities.invokeLater(() -> updateCard());
			}
		});
	}

	@Override
	public Object exit()
	{
		// Removes both listener types that enter registered for this panel before the card is
		// left.
		EventNotificationService.unregister(this, InstallationVariableValueChangedListener.class);
        EventNotificationService.unregister(this, InstallationStateListener.class);
		return super.exit();
	}

    private ConfirmationMessage confirmDeleteVariable(String selectedVariable) {
		// The message names the selected variable so the user sees which one will be deleted.
		return new ConfirmationMessage(textResource.confirmDeleteVariableTitle(),
				textResource.confirmDeleteVariableExplanation(selectedVariable),
				textResource.confirmDeleteVariableAction(), textResource.Cancel());
    }

    /**
     * Shows the confirmation dialog for the selected variable and returns the user's choice; being
     * protected, a subclass can supply a different dialog.
     */
    protected DialogReturnValue confirmDeletion() {
        return LegacyURDialogCreator.confirmMessageDialog(confirmDeleteVariable(getSelectedVariable()));
    }

    private void sendInstallationModifiedEvent() {
        // Calls installationModified on every registered InstallationStateListener; the cast is
        // needed because the callback is given a plain listener object.
        EventNotificationService.notify(InstallationStateListener.class, listener -> ((InstallationStateListener) listener).installationModified());
    }
    
	private JButton createNewButton;
    private JButton deleteButton;
    private JButton editButton;
    private JTextField editNameField;
    private JButton editOKButton;
    private JTextField editValueField;
    private JLabel editValueLabel;
    private JButton newCancelButton;
    private JTextField newNameField;
    private JLabel newNameLabel;
    private JButton newOKButton;
    private JTextField newValueField;
    private JLabel newValueLabel;
    private JLabel newVariableErrorMessage;
    private JPanel newVariablePanel;
    private InstallationVariablesTable table;
    private JLabel titleLabel;
    /**
     * Re-read from the table before each use instead of being kept from initComponents.
     */
    private DefaultTableModel tableModel;

    /**
     * An empty name disables OK with a blank message, a valid name enables OK, and any other name
     * shows the validator's message; this says nothing about the value field.
     */
    private boolean newNameIsCool() {
		final String name = newNameField.getText();
		if (name.isEmpty()) {
			showEmptyNewError();
			return false;
		}
     	if (VARIABLE_NAME_VALIDATOR.isValid(name)) {
     		clearNewErrorAndEnableOK();
     		return true;
		}
        showNewNameIsInvalidError(VARIABLE_NAME_VALIDATOR.getErrorMessage(name));
     	return false;
    }
 
    /**
     * Same pattern for the value: empty disables OK silently, valid enables it, invalid shows the
     * value error.
     */
    private boolean newValueIsCool() {
     	final String value = newValueField.getText();
     	if (value.isEmpty()) {
     		showEmptyNewError();
     		return false;
		}
     	if (EXPRESSION_VALUE_VALIDATOR.isValid(value)) {
     			clearNewErrorAndEnableOK();
     			return true;
     	}
     	showNewValueIsInvalidError();
     	return false;    	
    }

	private void clearNewErrorAndEnableOK()
	{
		newOKButton.setEnabled(true);
		newVariableErrorMessage.setText(" ");
	}
    
    /**
     * An empty field is not reported as an error, but OK is still disabled.
     */
    private void showEmptyNewError() {
    	newOKButton.setEnabled(false);
    	newVariableErrorMessage.setText(" ");
    }
    
	private InstallationVariables getInstallationVariables() {
		return installationLookupService.getComponent(InstallationVariables.class);
	}
	
	/**
	 * Builds the layout: title at the top, the scrolling table in the centre, and at the bottom
	 * the button row with the create panel above it.
	 */
	private void initComponents() {
		JButton undoButton = new JButton();
		JPanel titlePanel = new JPanel();
		titleLabel = new JLabel();
		JPanel tablePanel = new JPanel();
		JScrollPane tablePane = new JScrollPane();
		table = new InstallationVariablesTable();
		JPanel bottomPanel = new JPanel();
		JPanel buttonPanel = new JPanel();
		createNewButton = new JButton();
		editButton = new JButton();
		deleteButton = new JButton();
		editValueField = new JTextField();
		// The edit fields are non-focusable and are filled only from code by the edit picker flow.
		editValueField.setFocusable(false);
		editNameField = new JTextField();
		editNameField.setFocusable(false);
		editValueLabel = new JLabel();
		editOKButton = new JButton();
		newVariablePanel = new JPanel();
		JPanel newVariableFieldsPanel = new JPanel();
		newNameLabel = new JLabel();
		newNameField = new JTextField();
		// The name is changed only through its picker or from code, never by typing focus.
		newNameField.setFocusable(false);
		JLabel newEqualSignLabel = new JLabel();
		newValueField = new JTextField();
		newValueLabel = new JLabel();
		JPanel newVariableButtonPanel = new JPanel();
		newOKButton = new JButton();
		newCancelButton = new JButton();
		newVariableErrorMessage = new JLabel();
	
		undoButton.setText("Undo");
	
		setLayout(new BorderLayout());
	
		titleLabel.setText("Installation_Variables");
		titlePanel.add(titleLabel);
	
		add(titlePanel, BorderLayout.NORTH);
	
		tablePanel.setLayout(new BorderLayout());
	
		tablePane.setViewportView(table);
	
		tablePanel.add(tablePane, BorderLayout.CENTER);
	
		add(tablePanel, BorderLayout.CENTER);
	
		bottomPanel.setLayout(new BorderLayout());
	
		createNewButton.setText("Create_New");
		createNewButton.addActionListener(this::createNewButtonActionPerformed);
		buttonPanel.add(createNewButton);
	
		editButton.setText("Edit_Value");
		editButton.setName("editValue");
		buttonPanel.add(editButton);
	
		deleteButton.setText("Delete");
		deleteButton.addActionListener(this::deleteButtonActionPerformed);
		buttonPanel.add(deleteButton);
	
		bottomPanel.add(buttonPanel, BorderLayout.SOUTH);
	
		GridBagLayout structurePanelLayout = new GridBagLayout();
		// Column and row arrays interleave content cells with fixed gaps: 12 pixels between
		// columns and 5 between rows.
		structurePanelLayout.columnWidths = new int[] {0, 12, 0, 12, 0, 12, 0, 12, 0};
		structurePanelLayout.rowHeights = new int[] {0, 5, 0, 5, 0, 5, 0};
		
		int textFieldWidth = 200;
		int textFieldHeight = 28;
		editValueField.setMinimumSize(new Dimension(textFieldWidth, textFieldHeight));
		GridBagConstraints gridBagConstraints;
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 4;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		
		editOKButton.setText("OK");
		editOKButton.setMinimumSize(new Dimension(60, 33));
		editOKButton.setName("editOK");
		editOKButton.addActionListener(this::updateInstallationVariableValue);
	
		newVariablePanel.setBorder(BorderFactory.createTitledBorder("Create_new_installation_variable"));
		newVariablePanel.setLayout(new BorderLayout());
	
		newVariableFieldsPanel.setBorder(null);
	
		GridBagLayout newVariableFieldsLayout = new GridBagLayout();
		newVariableFieldsLayout.columnWidths = new int[] {0, 12, 0, 12, 0, 12, 0, 12, 0};
		newVariableFieldsLayout.rowHeights = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0};
		newVariableFieldsPanel.setLayout(newVariableFieldsLayout);
	
		newNameLabel.setText("Name");
		newNameLabel.setPreferredSize(new Dimension(150, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		newVariableFieldsPanel.add(newNameLabel, gridBagConstraints);
	
		// Placeholder only; entering the NEW state replaces it with a unique name.
		newNameField.setText("new_var");
		newNameField.setPreferredSize(new Dimension(150, 28));
		// Each caret change re-runs both checks so the OK button and message follow the current
		// text.
		newNameField.addCaretListener(this::newNameFieldCaretUpdate);
		newNameField.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent evt) {
				newNameFieldFocusLost();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		newVariableFieldsPanel.add(newNameField, gridBagConstraints);
	
		newEqualSignLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.LARGE));
		newEqualSignLabel.setText("=");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 6;
		newVariableFieldsPanel.add(newEqualSignLabel, gridBagConstraints);
	
		newValueField.setMinimumSize(new Dimension(textFieldWidth, textFieldHeight));
		newValueField.addCaretListener(this::newValueFieldCaretUpdate);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		newVariableFieldsPanel.add(newValueField, gridBagConstraints);
	
		newValueLabel.setText("Value");
		newValueLabel.setPreferredSize(new Dimension(300, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		newVariableFieldsPanel.add(newValueLabel, gridBagConstraints);
	
		newVariablePanel.add(newVariableFieldsPanel, BorderLayout.NORTH);
	
		newOKButton.setText("OK");
		newOKButton.setMinimumSize(new Dimension(60, 33));
		newOKButton.setName("newOK");
		newOKButton.addActionListener(this::createInstallationVariable);
	
		newCancelButton.setText("Cancel");
		newCancelButton.addActionListener(this::newCancelButtonActionPerformed);
	
		// Dark red text for the create panel's error messages.
		newVariableErrorMessage.setForeground(new Color(145, 41, 41));
		newVariableErrorMessage.setHorizontalAlignment(SwingConstants.TRAILING);
		newVariableErrorMessage.setText("createVariableErrorMessage");
	
		GroupLayout newVariableButtonLayout = new GroupLayout(newVariableButtonPanel);
		newVariableButtonPanel.setLayout(newVariableButtonLayout);
		// The error label is fixed at 345 pixels on the left, and a stretchable gap of at least
		// 413 pushes OK and Cancel to the right with 18 pixels between them.
		newVariableButtonLayout.setHorizontalGroup(
			newVariableButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, newVariableButtonLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(newVariableErrorMessage, GroupLayout.PREFERRED_SIZE, 345, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 413, Short.MAX_VALUE)
					.addComponent(newOKButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(18, 18, 18)
					.addComponent(newCancelButton)
					.addContainerGap())
		);
		// All three sit on one baseline row; the 33-pixel label height matches the buttons'
		// 33-pixel minimum height.
		newVariableButtonLayout.setVerticalGroup(
			newVariableButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(newVariableButtonLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(newCancelButton)
					.addComponent(newOKButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(newVariableErrorMessage, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
		);

		newVariablePanel.add(newVariableButtonPanel, BorderLayout.CENTER);

		bottomPanel.add(newVariablePanel, BorderLayout.CENTER);
	
		add(bottomPanel, BorderLayout.SOUTH);
	}
	
	private void createNewButtonActionPerformed(ActionEvent evt) {
	    setState(State.NEW);
	}
	
	/**
	 * Deregistration looks the variable up by name, so it has to come before the removal from the
	 * installation; the program is stopped first, and whatever the answer, CLOSE_PANEL restores
	 * the buttons.
	 */
	private void deleteButtonActionPerformed(ActionEvent evt) {
	    setState(State.DELETE);
	    DialogReturnValue ret = confirmDeletion();
	    if (ret == DialogReturnValue.OK) {
			programStateService.stop();
			namingService.deregisterNamedEntity(getInstallationVariables().getInstallationVariableByName(getSelectedVariable()));
			getInstallationVariables().removeInstallationVariable(getSelectedVariable());
	        deleteSelectedRow();
	    }
	    setState(State.CLOSE_PANEL);
	}
	
	/**
	 * Reached only through the create OK button, which the caret checks enable only after a valid
	 * name and value.
	 */
	private void createInstallationVariable(ActionEvent evt)
	{
		String fieldName = newNameField.getText();
		String value = newValueField.getText();
	
	    getInstallationVariables().addInstallationVariable(fieldName, value);
		// The variable is registered after it is added, because the naming service receives the
		// object looked up from the installation.
		namingService.registerNamedEntity(getInstallationVariables().getInstallationVariableByName(fieldName));
		setState(State.CLOSE_PANEL);
        editingVariableName = "";
		clearNewVariableInputs();
		// Rebuilds the table so the new variable appears as a row.
		updateCard();
	}
	
	private void newCancelButtonActionPerformed(ActionEvent evt) {
		newValueField.setText("");
	    setState(State.CLOSE_PANEL);
		editingVariableName = "";
		// Resets both create fields so a later NEW state starts clean apart from the generated
		// name.
		clearNewVariableInputs();
	}
	
	private void updateInstallationVariableValue(ActionEvent evt)
	{
	    // editNameField holds the name copied from the selected row when the edit picker opened.
	    InstallationVariable iv = getInstallationVariables().getInstallationVariableByName(editNameField.getText());
	    iv.setValue(editValueField.getText());
	    setState(State.CLOSE_PANEL);
	    editingVariableName = "";
        // Tells installation listeners that the installation changed after the value is stored.
        sendInstallationModifiedEvent();
	}
	
	/**
	 * The second check runs only after the first passes and decides last, so OK ends enabled only
	 * if both pass; a valid name "x" with an empty value leaves it disabled.
	 */
	private void newNameFieldCaretUpdate(CaretEvent e) {
		if (newNameIsCool()) {
			newValueIsCool();
		}
	}
	
	private void newValueFieldCaretUpdate(CaretEvent e) {
		if (newValueIsCool()) {
			newNameIsCool();
		}
	}

	/**
	 * Converts the text with the naming service, cuts it to the maximum length and writes it back,
	 * so a 13-character result with a limit of 10 keeps its first 10 characters.
	 */
	private void newNameFieldFocusLost() {
		String newName = namingService.toVariableName(newNameField.getText());
		int maxNameLength = namingService.maxNameLength(InstallationVariable.class);
		if (newName.length() > maxNameLength) {
			newName = newName.substring(0, maxNameLength);
		}
		newNameField.setText(newName);
		// The used-name error is set after the text is written back, so it is the last message
		// shown.
		if (namingService.isNameUsed(InstallationVariable.class, newName)) {
			showNewNameIsUsedError();
		}
	}

	private void showNewValueIsInvalidError() {
		newOKButton.setEnabled(false);
		// Value errors align right and name errors align left.
		newVariableErrorMessage.setHorizontalAlignment(SwingConstants.RIGHT);
		newVariableErrorMessage.setText(textResource.valueIsNotValid());
	}
	
	private void showNewNameIsUsedError() {
		newOKButton.setEnabled(false);
		newVariableErrorMessage.setHorizontalAlignment(SwingConstants.LEFT);
		newVariableErrorMessage.setText(textResource.variableNameAlreadyExists());
	}
	
	private void showNewNameIsInvalidError(String message) {
		newOKButton.setEnabled(false);
		newVariableErrorMessage.setHorizontalAlignment(SwingConstants.LEFT);
		// Falls back to the generic illegal-name text when the validator gives no message.
		newVariableErrorMessage.setText(StringUtils.isNullOrOnlyWhitespace(message) ? textResource.illegalVariableName() : message);
	}
}
