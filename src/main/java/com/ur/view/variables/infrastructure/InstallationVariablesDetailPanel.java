/*
 * Builds and runs the Swing detail panel for installation variables: a Create New/Delete row,
 * name, value and description fields, and a favourite check box with OK and Cancel. Every button,
 * check box and text-picker callback routes through changePanelState, which records currentState
 * and enables, disables or recolours the controls. An existing variable is edited in place while a
 * row is selected, with each change pushed straight into the variable. A new variable is only
 * built when OK is pressed. The table must be handed in through setVariablesTable before any state
 * change, because most transitions read or clear its selection.
 */
package com.ur.view.variables.infrastructure;

import com.google.inject.Inject;
import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ConfirmationDialogListener;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.event.EventNotificationService;
import com.ur.view.gui.tables.InstallationVariablesTableModel;
import com.ur.view.gui.tables.VariablesTable;
import com.ur.view.variables.core.InstallationVariable;
import com.ur.view.variables.domain.InstallationVariables;
import com.ur.view.variables.validation.ExpressionValueValidator;

import gui.program.services.ProgramStateService;
import gui.tools.URDialogCreator;
import gui.tools.dialogs.input.DescriptionValidationFactory;
import gui.tools.dialogs.input.NameValidationFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Panel whose controls are driven by the private panelState machine; the host reports table
 * selection and tab entry or exit through the public setState methods.
 */
public class InstallationVariablesDetailPanel extends JPanel {
    /**
     * Component names given to the controls through setName, so each control can be found by name.
     */
    public static final String CREATE_VARIABLE = "ImprovedInstallationVariablesTab.createNew";
    public static final String FAVORITE_CHECK_BOX = "ImprovedInstallationVariablesTab.favoriteCheckbox";
    public static final String DELETE_SELECTION_ID = "ImprovedInstallationVariablesTab.deleteSelectedVariable";
    public static final String CREATE_NAME_FIELD_ID = "ImprovedInstallationVariablesTab.createNameField";
    public static final String CREATE_VALUE_FIELD_ID = "ImprovedInstallationVariablesTab.createValueField";
    public static final String CREATE_DESCRIPTION_FIELD_ID = "InstallationVariablesTab.createDescriptionField";
    public static final String CREATE_OK_BUTTON_ID = "ImprovedInstallationVariablesTab.createOKButton";
    public static final String CANCEL_BUTTON_ID = "ImprovedInstallationVariablesTab.cancelButton";

    /**
     * Header font shared by the Name, Value and Description labels and by the assignment sign
     * label.
     */
    private final Font fontForHeaders = new Font("DejaVu", Font.BOLD, 16);
    /**
     * Shared size for the value and description fields; its width of 375 matches the Value and
     * Description label widths.
     */
    private final Dimension dimension = new Dimension(375, 28);
    private final TextResource textResource;
    private final NamingService namingService;
    private final URDialogCreator urDialogCreator;

    private final ProgramStateService programStateService;
    private final InstallationComponentLookup installationComponentLookup;
    private final CommandNamesResource commandNamesResource;
    /**
     * Validator bound to the value field in bindTextPickers; it is injected under the
     * ExpressionValueValidator qualifier instead of coming from a factory like the other two
     * validators.
     */
    private final ValidationStrategy expressionValueValidator;
    /**
     * Not injected and null until setVariablesTable is called; selection handling, Create New and
     * OK all dereference it.
     */
    private VariablesTable variablesTable;

    protected JTextField nameField;
    protected JTextField valueField;
    protected JTextField descriptionField;
    protected JCheckBox favoriteCheckBox;
    protected JButton createNewButton;
    protected JButton deleteButton;
    protected JButton okButton;
    protected JButton cancelButton;
    /**
     * Starts as DESELECT_VARIABLE, but nothing applies that state to the controls until the first
     * changePanelState call, so buttons start in their default enabled state.
     */
    private panelState currentState = panelState.DESELECT_VARIABLE;

    @Inject
    public InstallationVariablesDetailPanel(ViewContext viewContext,
                                            NamingService namingService,
                                            URDialogCreator urDialogCreator,
                                            ProgramStateService programStateService,
                                            InstallationComponentLookup installationComponentLookup,
                                            @ExpressionValueValidator ValidationStrategy expressionValueValidator) {
        this.textResource = viewContext.getTextResource(TextResource.class);
        this.commandNamesResource = viewContext.getTextResource(CommandNamesResource.class);
        this.namingService = namingService;
        this.urDialogCreator = urDialogCreator;
        this.programStateService = programStateService;
        this.installationComponentLookup = installationComponentLookup;
        this.expressionValueValidator = expressionValueValidator;
        // Runs after every injected field is assigned, because building the controls reads
        // textResource, namingService and the validators.
        initComponents();
    }

    public void setVariablesTable(VariablesTable variablesTable) {
        this.variablesTable = variablesTable;
    }

    /**
     * Init order only matters for creating the controls; listeners that reach controls built
     * later, such as favoriteCheckBox from Create New, run only after construction finishes.
     */
    private void initComponents() {
        setLayout(new BorderLayout());
        add(initCreateDeletePanel(), BorderLayout.NORTH);
        add(initFieldsPanel(), BorderLayout.CENTER);
        add(initFavoriteOkCancelPanel(), BorderLayout.SOUTH);
    }

    private JPanel initCreateDeletePanel() {
        JPanel createDeletePanel = new JPanel(new BorderLayout());
        initCreateNewButton();
        initDeleteButton();
        createDeletePanel.add(createInternalButtonPanel(createNewButton, deleteButton), BorderLayout.EAST);

        return createDeletePanel;
    }

    private void initCreateNewButton() {
        createNewButton = new JButton();
        createNewButton.setText(textResource.createNew());
        createNewButton.setName(CREATE_VARIABLE);
        createNewButton.addActionListener(actionEvent -> {
            // Asks the naming service for a name unique among InstallationVariable entities,
            // starting from "i_" plus the localized var word plus "_1".
            String uniqueName = namingService.makeUniqueName(InstallationVariable.class, "i_" + commandNamesResource.var() + "_1");
            // Fields are cleared first so the generated name written next is not wiped, and the
            // favourite tick from a previously shown variable is dropped.
            clearTextFields();
            favoriteCheckBox.setSelected(false);
            nameField.setText(uniqueName);
            // Chains on to VALUE_MISSING, so after this click currentState is VALUE_MISSING, OK is
            // disabled and the value field is yellow.
            changePanelState(panelState.CREATE_NEW_VARIABLE);

        });

    }

    private void initDeleteButton() {
        deleteButton = new JButton();
        deleteButton.setText(textResource.Delete());
        deleteButton.setName(DELETE_SELECTION_ID);
        deleteButton.addActionListener(actionEvent -> {
            // With no selected row there is nothing to delete, so the panel falls back to the
            // deselected layout, which also disables Delete.
            InstallationVariable selectedVariable = getSelectedVariable();
            if (selectedVariable != null) {
                confirmDeletion(selectedVariable);
            } else {
                changePanelState(panelState.DESELECT_VARIABLE);
            }
        });
    }

    /**
     * The deletion only happens in the dialog's OK callback; Cancel just restores the
     * selected-variable layout.
     */
    private void confirmDeletion(final InstallationVariable selectedVariable) {
        ConfirmationDialogListener confirmationDialogListener = new ConfirmationDialogListener() {
            @Override
            public void onOkClicked() {
                // Stops the program first, then moves to DESELECT_VARIABLE, which clears the table
                // selection and fields. Only then are the name deregistered, the variable removed
                // by name, and the table model reloaded from the component's remaining list.
                programStateService.stop();
                changePanelState(panelState.DESELECT_VARIABLE);
                namingService.deregisterNamedEntity(selectedVariable);
                getInstallationVariablesComponent().removeInstallationVariable(selectedVariable.getName());

                ((InstallationVariablesTableModel) variablesTable.getModel()).setVariables(getInstallationVariablesComponent().getInstallationVariables());
            }

            @Override
            public void onCancelClicked() {
                // Re-enters SELECT_VARIABLE, which reloads the fields from whichever row is still
                // selected.
                changePanelState(panelState.SELECT_VARIABLE);

            }
        };

        // The dialog text names the variable being deleted.
        urDialogCreator.showConfirmationDialog(confirmDeleteVariable(selectedVariable.getName()), confirmationDialogListener);
    }

    private InstallationVariables getInstallationVariablesComponent() {
        // Looked up on every call rather than cached, so it always reflects the lookup's current
        // component.
        return (InstallationVariables) installationComponentLookup.getComponent(InstallationVariables.class);
    }

    private ConfirmationMessage confirmDeleteVariable(String name) {
        // Title, explanation with the variable name, confirm label and Cancel label, in that
        // order.
        return new ConfirmationMessage(textResource.confirmDeleteVariableTitle(), textResource.confirmDeleteVariableExplanation(name), textResource.confirmDeleteVariableAction(), textResource.Cancel());
    }

    private JPanel initFieldsPanel() {
        BorderLayout borderLayout = new BorderLayout();
        borderLayout.setHgap(15);
        JPanel fieldsPanel = new JPanel(borderLayout);
        fieldsPanel.add(initNameFieldPanel(), BorderLayout.WEST);
        fieldsPanel.add(initValueFieldPanel(), BorderLayout.CENTER);
        fieldsPanel.add(initDescriptionFieldPanel(), BorderLayout.EAST);
        fieldsPanel.setBorder(new EmptyBorder(20, 0, 10, 0));
        // Must run after the three init*FieldPanel calls, because bindTextPicker needs the name,
        // value and description fields already created.
        bindTextPickers();
        return fieldsPanel;
    }

    private void bindTextPickers() {
        // Each field is bound to a TextHolder plus a validator; the holders' setText methods,
        // defined below, decide whether an accepted value only fills the field or also changes the
        // selected variable.
        TextFieldUtils.bindTextPicker(nameField, getNameFieldTextHolder(), NameValidationFactory.getVariableNameValidator(namingService, InstallationVariable.class, textResource));
        TextFieldUtils.bindTextPicker(valueField, getValueFieldTextHolder(), expressionValueValidator);
        TextFieldUtils.bindTextPicker(descriptionField, getDescriptionFieldTextHolder(), DescriptionValidationFactory.getDescriptionValidator(textResource));
    }

    private JPanel initNameFieldPanel() {
        BorderLayout borderLayout = new BorderLayout();
        borderLayout.setHgap(10);
        borderLayout.setVgap(5);
        JPanel nameFieldPanel = new JPanel(borderLayout);
        initNameField();
        JLabel nameLabel = new JLabel();
        nameLabel.setText(textResource.Name());
        nameLabel.setFont(fontForHeaders);
        nameLabel.setPreferredSize(new Dimension(245, 17));
        JLabel newEqualSignLabel = new JLabel();
        newEqualSignLabel.setFont(fontForHeaders);
        // Assignment sign shown between the name column and the value column.
        newEqualSignLabel.setText("≔");
        newEqualSignLabel.setBorder(new EmptyBorder(0, 0, 0, 10));
        nameFieldPanel.add(nameLabel, BorderLayout.NORTH);
        nameFieldPanel.add(nameField, BorderLayout.CENTER);
        nameFieldPanel.add(newEqualSignLabel, BorderLayout.EAST);
        return nameFieldPanel;
    }

    private void initNameField() {
        nameField = new JTextField();
        // Not focusable and, like the value and description fields, not typed into directly; its
        // content changes through the TextHolder given to bindTextPicker or from code.
        nameField.setFocusable(false);
        nameField.setMinimumSize(new Dimension(245, 28));
        nameField.setName(CREATE_NAME_FIELD_ID);
    }

    private JPanel initValueFieldPanel() {
        BorderLayout borderLayout = new BorderLayout();
        borderLayout.setVgap(5);
        JPanel valuePanel = new JPanel(borderLayout);
        initValueField();
        JLabel valueLabel = new JLabel();
        valueLabel.setText(textResource.Value());
        valueLabel.setFont(fontForHeaders);
        valueLabel.setPreferredSize(new Dimension(375, 17));
        valuePanel.add(valueLabel, BorderLayout.NORTH);
        valuePanel.add(valueField, BorderLayout.WEST);

        return valuePanel;
    }

    private void initValueField() {
        valueField = new JTextField();
        // Not editable directly; text arrives through the value TextHolder bound in
        // bindTextPickers.
        valueField.setEditable(false);
        valueField.setMaximumSize(dimension);
        // Maximum size uses the shared dimension instance, while preferred size gets a copy of it.
        valueField.setPreferredSize(new Dimension(dimension));
        valueField.setName(CREATE_VALUE_FIELD_ID);
    }

    private JPanel initDescriptionFieldPanel() {
        BorderLayout borderLayout = new BorderLayout();
        borderLayout.setVgap(5);
        JPanel descriptionPanel = new JPanel(borderLayout);
        initDescriptionField();
        JLabel descriptionLabel = new JLabel();
        descriptionLabel.setText(textResource.Description());
        descriptionLabel.setFont(fontForHeaders);
        descriptionLabel.setPreferredSize(new Dimension(375, 17));
        descriptionPanel.add(descriptionLabel, BorderLayout.NORTH);
        descriptionPanel.add(descriptionField, BorderLayout.CENTER);
        return descriptionPanel;
    }


    private void initDescriptionField() {
        descriptionField = new JTextField();
        descriptionField.setEditable(false);
        // Uses the same shared dimension instance for both minimum and preferred size.
        descriptionField.setMinimumSize(dimension);
        descriptionField.setPreferredSize(dimension);
        descriptionField.setName(CREATE_DESCRIPTION_FIELD_ID);
    }

    private JPanel initFavoriteOkCancelPanel() {
        JPanel buttonPanel = new JPanel(new BorderLayout());
        initFavoriteCheckBox();
        initOKButton();
        initCancelButton();
        buttonPanel.add(favoriteCheckBox, BorderLayout.WEST);
        buttonPanel.add(createInternalButtonPanel(okButton, cancelButton), BorderLayout.EAST);
        buttonPanel.setBorder(new EmptyBorder(0, 0, 10, 0));
        return buttonPanel;
    }

    private void initFavoriteCheckBox() {
        favoriteCheckBox = new JCheckBox(textResource.favoriteVariable());
        favoriteCheckBox.setName(FAVORITE_CHECK_BOX);
        favoriteCheckBox.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 5));
        // Writes the tick straight into the variable only in edit state with a selected row. While
        // creating, the tick is just read by the OK handler.
        favoriteCheckBox.addActionListener(evt -> {
            InstallationVariable selectedVariable = getSelectedVariable();
            if (isPanelStateEdit() && selectedVariable != null) {
                selectedVariable.setIsFavourite(favoriteCheckBox.isSelected());
                sendInstallationModifiedEvent();
            }
        });
    }

    private void sendInstallationModifiedEvent() {
        // Notifies every registered InstallationStateListener that the installation changed after
        // a direct edit.
        EventNotificationService.notify(InstallationStateListener.class, listener -> listener.installationModified());
    }

    /**
     * Edit state means exactly SELECT_VARIABLE. The creation states VALUE_MISSING and VALUE_FILLED
     * do not count, so field changes there are not written to any variable.
     */
    private boolean isPanelStateEdit() {
        return panelState.SELECT_VARIABLE.equals(currentState);
    }

    private void initOKButton() {
        okButton = new JButton();
        okButton.setPreferredSize(new Dimension(96, 33));
        okButton.setText(textResource.OK());
        okButton.setName(CREATE_OK_BUTTON_ID);
        okButton.addActionListener(actionEvent -> {
            // OK is only enabled in VALUE_FILLED, so a value has been picked by the time this
            // runs. The component builds the variable from the three field texts and the favourite
            // tick.
            InstallationVariable newVariable = getInstallationVariablesComponent().addInstallationVariable(nameField.getText(), valueField.getText(), descriptionField.getText(), favoriteCheckBox.isSelected());

            // Registering the name lets later makeUniqueName calls and the name validator see it
            // as taken.
            namingService.registerNamedEntity(newVariable);//register the new variable's name
            ((InstallationVariablesTableModel) variablesTable.getModel()).setVariables(getInstallationVariablesComponent().getInstallationVariables());
            // Moves to FINISHED_NEW_VARIABLE, which re-enables Create New and chains into
            // DESELECT_VARIABLE, clearing the fields and selection.
            changePanelState(panelState.FINISHED_NEW_VARIABLE);
        });
    }

    private void initCancelButton() {
        cancelButton = new JButton();
        cancelButton.setText(textResource.Cancel());
        cancelButton.setName(CANCEL_BUTTON_ID);
        // Cancelling a creation chains into DESELECT_VARIABLE, so the partly filled fields are
        // cleared.
        cancelButton.addActionListener(actionEvent -> changePanelState(panelState.CANCELLED_NEW_VARIABLE));

    }

    /**
     * Shared by both button pairs: the first button goes west and the second east with a 10 pixel
     * gap. The gap can be set after adding because BorderLayout reads it when laying out.
     */
    private JPanel createInternalButtonPanel(JButton okButton, JButton cancelButton) {
        BorderLayout borderLayout = new BorderLayout();
        JPanel internalPanel = new JPanel(borderLayout);
        internalPanel.add(okButton, BorderLayout.WEST);
        borderLayout.setHgap(10);
        internalPanel.add(cancelButton, BorderLayout.EAST);
        return internalPanel;
    }

    /**
     * Some states set currentState and chain into another state, so the stored state is the last
     * one reached. For example, CREATE_NEW_VARIABLE ends as VALUE_MISSING, and both
     * FINISHED_NEW_VARIABLE and CANCELLED_NEW_VARIABLE end as DESELECT_VARIABLE.
     */
    private void changePanelState(panelState newState) {
        switch (newState) {
            case ENTER_PANEL:
                enterPanelState(newState);
                break;
            case EXIT_PANEL:
                exitPanelState(newState);
                break;
            case CREATE_NEW_VARIABLE:
                currentState = newState;
                createNewVariableState();
                changePanelState(panelState.VALUE_MISSING);
                break;
            case SELECT_VARIABLE:
                selectVariableState(newState);
                break;
            case DESELECT_VARIABLE:
                deselectVariableState(newState);
                break;
            case VALUE_MISSING:
                // OK stays disabled and the value field stays yellow until the value TextHolder
                // sees this state and moves to VALUE_FILLED.
                disableOK();
                colourValueFieldYellow();
                currentState = newState;
                break;
            case VALUE_FILLED:
                // Reached only from VALUE_MISSING through the value TextHolder; picking another
                // value while already in VALUE_FILLED does not re-enter it.
                enableOk();
                resetValueFieldColour();
                colourOkBlue();
                currentState = newState;
                break;
            case FINISHED_NEW_VARIABLE:
                resetOkColour();
                currentState = newState;
                enableCreateNew();
                changePanelState(panelState.DESELECT_VARIABLE);
                break;
            case CANCELLED_NEW_VARIABLE:
                // Restores Create New and the default colours left by the creation states before
                // falling into the deselected layout.
                updateControls();
                currentState = newState;
                changePanelState(panelState.DESELECT_VARIABLE);
                break;
        }

    }

    private void updateControls() {
        enableCreateNew();
        resetOkColour();
        resetValueFieldColour();
    }

    private void createNewVariableState() {
        // Delete is disabled and the table selection cleared, so getSelectedVariable returns null
        // during creation and no existing row appears selected.
        disableDelete();
        disableCreateNew();
        enableTextFields();
        variablesTable.getSelectionModel().clearSelection();
        enableFavoriteCheckBox();
        enableCancel();
    }

    /**
     * Leaving while a creation is in progress (VALUE_MISSING or VALUE_FILLED) cancels it, which
     * ends in DESELECT_VARIABLE. Otherwise the state just becomes EXIT_PANEL and the controls are
     * left as they are.
     */
    private void exitPanelState(panelState newState) {
        if (panelState.VALUE_MISSING.equals(currentState) || panelState.VALUE_FILLED.equals(currentState)) {
            currentState = newState;
            changePanelState(panelState.CANCELLED_NEW_VARIABLE);
        } else {
            currentState = newState;
        }
    }

    /**
     * On entry the layout follows the table. A selected row, index 0 or above, gives the edit
     * layout; otherwise the deselected layout.
     */
    private void enterPanelState(panelState newState) {
        currentState = newState;
        if (variablesTable.getSelectedRow() >= 0) {
            changePanelState(panelState.SELECT_VARIABLE);
        } else {
            changePanelState(panelState.DESELECT_VARIABLE);
        }
    }

    /**
     * OK and Cancel are disabled here because edits to a selected variable are written immediately
     * by the TextHolders and the favourite listener.
     */
    private void selectVariableState(panelState newState) {
        currentState = newState;
        resetValueFieldColour();
        resetOkColour();
        enableCreateNew();
        enableDelete();
        enableEditFieldsWithSelectedVariable();
        disableOK();
        disableCancel();
    }

    /**
     * Clears the table selection too, so the fields and the table agree that nothing is selected.
     */
    private void deselectVariableState(panelState newState) {
        currentState = newState;
        variablesTable.getSelectionModel().clearSelection();
        resetValueFieldColour();
        resetOkColour();
        enableCreateNew();
        disableDelete();
        clearTextFields();
        disableTextFields();
        disableFavoriteCheckbox();
        disableOK();
        disableCancel();
    }

    private void resetOkColour() {
        okButton.setBackground(G5LookAndFeel.DEFAULT_BACKGROUND);
    }

    private void resetValueFieldColour() {
        valueField.setBackground(G5LookAndFeel.DEFAULT_BACKGROUND);
    }

    private void enableFavoriteCheckBox() {
        favoriteCheckBox.setEnabled(true);
    }

    private void colourOkBlue() {
        okButton.setBackground(G5LookAndFeel.UNIVERSAL_ROBOTS_DARK_BLUE);
    }

    private void enableOk() {
        okButton.setEnabled(true);
    }

    private void colourValueFieldYellow() {
        valueField.setBackground(G5LookAndFeel.INCOMPLETE_BACKGROUND_COLOR);
    }

    private void disableCreateNew() {
        createNewButton.setEnabled(false);
    }

    /**
     * If no row is selected nothing changes, and the fields keep their previous content and
     * enabled state. The name stays disabled while value, description and favourite are enabled.
     */
    private void enableEditFieldsWithSelectedVariable() {
        InstallationVariable selectedVariable = getSelectedVariable();
        if (selectedVariable != null) {
            nameField.setText(selectedVariable.getName());
            nameField.setEnabled(false);
            valueField.setText(selectedVariable.getValue());
            valueField.setEnabled(true);
            descriptionField.setText(selectedVariable.getDescription());
            descriptionField.setEnabled(true);
            favoriteCheckBox.setSelected(selectedVariable.isFavourite());
            favoriteCheckBox.setEnabled(true);
        }
    }

    private void enableDelete() {
        deleteButton.setEnabled(true);
    }

    private void enableCancel() {
        cancelButton.setEnabled(true);
    }

    /**
     * Returns null when no row is selected, since getSelectedRow reports -1; otherwise it returns
     * the variable the table maps to that row.
     */
    public InstallationVariable getSelectedVariable() {
        int selectedRow = variablesTable.getSelectedRow();

        if (selectedRow >= 0) {
            return variablesTable.getInstallationVariableAtRow(selectedRow);
        }

        return null;
    }

    private void clearTextFields() {
        nameField.setText("");
        valueField.setText("");
        descriptionField.setText("");
    }

    private void disableTextFields() {
        nameField.setEnabled(false);
        valueField.setEnabled(false);
        descriptionField.setEnabled(false);
    }

    private void enableTextFields() {
        nameField.setEnabled(true);
        valueField.setEnabled(true);
        descriptionField.setEnabled(true);
    }

    /**
     * Also clears the tick, so a deselected panel never shows a favourite.
     */
    private void disableFavoriteCheckbox() {
        favoriteCheckBox.setEnabled(false);
        favoriteCheckBox.setSelected(false);
    }

    private void disableOK() {
        okButton.setEnabled(false);
    }

    private void disableCancel() {
        cancelButton.setEnabled(false);
    }


    private void disableDelete() {
        deleteButton.setEnabled(false);
    }

    private void enableCreateNew() {
        createNewButton.setEnabled(true);
    }

    /**
     * Public entry points for the host, for example tab entry and exit or table selection changes;
     * each routes through changePanelState.
     */
    public void setStateEnterPanel() {
        changePanelState(panelState.ENTER_PANEL);
    }

    public void setStateSelectVariable() {
        changePanelState(panelState.SELECT_VARIABLE);
    }


    public void setStateDeselectVariable() {
        changePanelState(panelState.DESELECT_VARIABLE);
    }


    public void setStateExitPanel() {
        changePanelState(panelState.EXIT_PANEL);
    }

    protected void setStateValueMissing() {
        changePanelState(panelState.VALUE_MISSING);
    }

    /**
     * The enum does not override toString, so valueOf(toString) yields the same constant as
     * currentState.
     */
    protected panelState getCurrentState() {
        return panelState.valueOf(currentState.toString());
    }

    /**
     * Plain pass-through to the name field; it has no side effects on any variable.
     */
    private TextHolder getNameFieldTextHolder() {
        return new TextHolder() {
            @Override
            public String getText() {
                return nameField.getText();
            }

            @Override
            public void setText(String text) {
                nameField.setText(text);
            }
        };
    }

    private TextHolder getValueFieldTextHolder() {
        return new TextHolder() {
            @Override
            public String getText() {
                return valueField.getText();
            }

            @Override
            public void setText(String text) {
                valueField.setText(text);
                // In edit state the program is stopped even if no row turns out to be selected.
                // The new value is copied into the selected variable and a modification event is
                // sent.
                if (isPanelStateEdit()) {
                    programStateService.stop();
                    InstallationVariable selectedVariable = getSelectedVariable();
                    if (selectedVariable != null) {
                        selectedVariable.setValue(valueField.getText());
                        sendInstallationModifiedEvent();
                    }

                } else if (panelState.VALUE_MISSING.equals(currentState)) {
                    changePanelState(panelState.VALUE_FILLED);
                }
            }
        };
    }

    private TextHolder getDescriptionFieldTextHolder() {
        return new TextHolder() {
            @Override
            public String getText() {
                return descriptionField.getText();
            }

            @Override
            public void setText(String text) {
                descriptionField.setText(text);
                // Only in edit state with a selected row does the description reach the variable.
                // During creation it stays in the field until OK reads it.
                InstallationVariable selectedVariable = getSelectedVariable();
                if (selectedVariable != null && isPanelStateEdit()) {
                    programStateService.stop();
                    selectedVariable.setDescription(descriptionField.getText());
                    sendInstallationModifiedEvent();
                }
            }
        };
    }


    /**
     * States of the detail panel; the value is held in currentState and changed only through
     * changePanelState.
     */
    protected enum panelState {
        ENTER_PANEL,
        EXIT_PANEL,
        CREATE_NEW_VARIABLE,
        SELECT_VARIABLE,
        DESELECT_VARIABLE,
        VALUE_MISSING,
        VALUE_FILLED,
        FINISHED_NEW_VARIABLE,
        CANCELLED_NEW_VARIABLE
    }


}
