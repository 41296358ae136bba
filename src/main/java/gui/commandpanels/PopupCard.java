/*
 * Builds the editing panel for a popup program node, where a dropdown chooses between a typed
 * message and a variable, and a card layout swaps the matching input panel into view. Each
 * widget's listener writes its value straight into the node returned by getNode(), while
 * updateCard copies the node's values back into the widgets, so that node is the state every part
 * shares. initComponents runs once from the constructor and must finish before updateCard, which
 * relies on the fields it creates. The preview button opens a dialog built from the node's current
 * type and message.
 */
package gui.commandpanels;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_5_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_5_ROWS;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamedEntity;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.InputField;
import com.ur.swing.LabelProvider;
import com.ur.swing.PostProcess;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Predicate;
import com.ur.view.naming.UniqueByName;
import com.ur.view.program.CommandPanel;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.PopupNode;
import gui.swing.renderers.VariableComboBoxModel;
import gui.swing.renderers.VariableRenderingStrategy;
import gui.tools.LegacyURDialogCreator;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class PopupCard extends CommandPanel<PopupNode> {
    /**
     * Component names given through setName to the three type radio buttons, the message field and
     * the halt checkbox.
     */
    public static final String MESSAGE_TYPE = "messageType.gui.commandpanels.PoupCard"; //$NON-NLS-1$
    public static final String WARNING_TYPE = "warningType.gui.commandpanels.PoupCard"; //$NON-NLS-1$
    public static final String ERROR_TYPE = "errorType.gui.commandpanels.PoupCard"; //$NON-NLS-1$
    public static final String INPUT_FIELD = "inputField.gui.commandpanels.PopupCard"; //$NON-NLS-1$
    public static final String HALT_ON_POPUP = "haltOnPopup.gui.commandpanels.PopupCard"; //$NON-NLS-1$
    /**
     * Passed to the width-limit validator for the message field; an empty message passes
     * regardless of this limit.
     */
    private static final int MAX_MESSAGE_LENGTH = 255;
    /**
     * Keys under which the two input panels are added to the CardLayout; show must use the same
     * strings or the card will not switch.
     */
    private static final String TEXT_MSG_CARD = "TextMsgCard"; //$NON-NLS-1$
    private static final String VARIABLE_SELECT_CARD = "VariableSelectCard"; //$NON-NLS-1$
    /**
     * Queried on every updateCard to rebuild the variable list, so the dropdown reflects the
     * entities present at that moment.
     */
    private final VariableLookupService lookupService;
    private EnumButtonGroup popupTypeButtonGroup;
    private JCheckBox haltCheckBox;
    private JComboBox variableDropDown;
    private JComboBox inputTypeDropDown;
    private InputField popupMessageTextField;

    @Inject
    PopupCard(ViewContext viewContext, VariableLookupService lookupService) {
        // The superclass is built first, so getViewContext() inside initComponents already returns
        // this context.
        super(PopupNode.class, viewContext);
        this.lookupService = lookupService;
        initComponents();
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_popup");
    }

    @Override
    protected void updateCard() {
        PopupNode node = getNode();
        // Selecting the node's input type here lets the dropdown's listener, added in
        // createInputCards, bring up the matching card.
        inputTypeDropDown.setSelectedItem(node.getInputType());

        // A fresh model is built on each refresh rather than reused, so variables added or removed
        // since the last refresh are picked up.
        variableDropDown.setModel(makeVariableSelectorComboBox());
        popupMessageTextField.setText(node.getMessage());

		// if the message type is in valid state (in the enumbutton group)
        // then select it.
        if (popupTypeButtonGroup.hasReference(node.getType())) 
            popupTypeButtonGroup.select(node.getType());

        haltCheckBox.setSelected(node.isHaltProgram());
    }

    JCheckBox getHaltCheckBox() {
        return haltCheckBox;
    }

    JTextField getPopupMessageTextField() {
        return popupMessageTextField;
    }

    AbstractButton getMessageTypeRadioButton(MessageDialogType messageDialogType) {
        return popupTypeButtonGroup.get(messageDialogType);
    }

    JComboBox getVariableDropDown() {
        return variableDropDown;
    }

    private void initComponents() {
        final ViewContext viewContext = getViewContext();
        WidgetFactory widgetFactory = viewContext.createWidgetFactory();
        CommandNamesResource command = viewContext.getTextResource(CommandNamesResource.class);
        final TextResource resource = viewContext.getTextResource(TextResource.class);

        // The listener copies the field's text into the node only when the field fires an action
        // event, not on each keystroke.
        popupMessageTextField = widgetFactory.createInputField(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getNode().setMessage(popupMessageTextField.getText());
            }
        });

        // Swaps every double quote for a single quote, so say "hi" comes out as say 'hi'.
        popupMessageTextField.setPostProcessor(new PostProcess() {
            public String transform(String original) {
                return original.replaceAll("\"", "\'");
            }
        });

        // Uses the nested strategy below, so a blank message counts as valid while longer text is
        // checked against MAX_MESSAGE_LENGTH.
        popupMessageTextField.setErrorValidationStrategy(new AllowEmptyWithMaxSizeLimitOf(MAX_MESSAGE_LENGTH));
        popupMessageTextField.setHorizontalAlignment(InputField.CENTER);
        popupMessageTextField.setName(INPUT_FIELD);
        popupMessageTextField.setFocusable(false);
        popupMessageTextField.setAllowEmpty(true);
        // Variable combo box
        variableDropDown = widgetFactory.createComboBox();
        // Each selection change is mapped to the node's variable, and the text placeholder clears
        // it to null.
        variableDropDown.addActionListener( new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
                variableComboBoxActionPerformed();
            }
        });
        // Items are drawn with the inner strategy, which also flags variables the node reports as
        // undefined.
        ComboBoxRenderer.bindRenderer(variableDropDown, new ProgramVariableRenderingStrategy());

        haltCheckBox = new JCheckBox(resource.haltProgramExecutionAtThisPopup());
        haltCheckBox.setName(HALT_ON_POPUP);
        haltCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                getNode().setHaltProgram(haltCheckBox.isSelected());
            }
        });

        popupTypeButtonGroup = new EnumButtonGroup(MessageDialogType.class);
        JRadioButton messageButton = new JRadioButton(resource.Message());
        messageButton.setName(MESSAGE_TYPE);
        // An ItemListener runs on both selection and deselection, and this one ignores the event
        // state, setting MESSAGE in either case.
        messageButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                getNode().setType(MessageDialogType.MESSAGE);
            }
        });
        popupTypeButtonGroup.add(MessageDialogType.MESSAGE, messageButton);

        JRadioButton warningButton = new JRadioButton(resource.Warning());
        warningButton.setName(WARNING_TYPE);
        warningButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                getNode().setType(MessageDialogType.WARNING);
            }
        });
        popupTypeButtonGroup.add(MessageDialogType.WARNING, warningButton);

        JRadioButton errorButton = new JRadioButton(resource.Error());
        errorButton.setName(ERROR_TYPE);
        errorButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                getNode().setType(MessageDialogType.ERROR);
            }
        });
        popupTypeButtonGroup.add(MessageDialogType.ERROR, errorButton);

        // The dropdown lists every InputType value, and InputOptionsProvider supplies the label
        // for each one.
        inputTypeDropDown = widgetFactory.createComboBox(
                new InputOptionsProvider(resource),
                PopupNode.InputType.values());

        // The cards are built before the header because the header embeds them, and this call also
        // registers the dropdown listener that switches cards.
        JPanel cards = createInputCards(viewContext, resource, inputTypeDropDown);
        JPanel headerPanel = viewContext.createFormBuilder()
                .headerLabel(command.Popup(), SPAN_4_COLUMNS)
                .component(inputTypeDropDown, SPAN_2_COLUMNS)
                .end()
                .component(cards, SPAN_5_ROWS, SPAN_5_COLUMNS)
                .end(5)
                .getPanel();

        JPanel center = viewContext.createFormBuilder()
                .label(resource.popupType(), SPAN_5_COLUMNS)
                .end()
                .component(messageButton, SPAN_5_COLUMNS)
                .end()
                .component(warningButton, SPAN_5_COLUMNS)
                .end()
                .component(errorButton, SPAN_5_COLUMNS)
                .end(5)
                .getPanel();

        JPanel footer = viewContext.createFormBuilder()
                .component(haltCheckBox, SPAN_3_COLUMNS)
                .getPanel();

        // The header with the input choice goes on top, the type radio buttons in the middle, and
        // the halt checkbox at the bottom.
        setLayout(new BorderLayout(0, 0));
        add(headerPanel, BorderLayout.NORTH);
        add(center, BorderLayout.CENTER);
        add(footer, BorderLayout.SOUTH);
    }

    /**
     * The inputTypeDropDown parameter receives the field of the same name, and it is final so the
     * anonymous listener can capture it.
     */
    private JPanel createInputCards(ViewContext context, TextResource resource, final JComboBox inputTypeDropDown) {
        JButton previewPopup = new JButton(resource.previewPopup());
        previewPopup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                previewPopupButtonActionPerformed();
            }
        });

        JPanel textPanel = context.createFormBuilder()
                .description(resource.commandPopup(), SPAN_5_COLUMNS, SPAN_2_ROWS)
                .end(2)
                .component(popupMessageTextField, SPAN_5_COLUMNS)
                .end()
                .buttonRow(previewPopup)
                .end()
                .getRow();
        // The variable card holds only a description and the variable dropdown, with no preview
        // button.
        JPanel variablePanel = context.createFormBuilder()
                .description(resource.commandVariablePopup(), SPAN_5_COLUMNS, SPAN_2_ROWS)
                .end(2)
                .component(variableDropDown, SPAN_2_COLUMNS)
                .end()
                .getRow();

        final CardLayout cardLayout = new CardLayout();
        final JPanel cards = new JPanel(cardLayout);
        cards.setBorder(BorderFactory.createEmptyBorder());
        cards.add(textPanel, TEXT_MSG_CARD);
        cards.add(variablePanel, VARIABLE_SELECT_CARD);

        // Stores the chosen type in the node, then shows the text card for TEXT and the variable
        // card for any other value.
        inputTypeDropDown.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                final CardLayout layout = (CardLayout) cards.getLayout();
                final PopupNode.InputType selectedItem = (PopupNode.InputType) inputTypeDropDown.getSelectedItem();
                getNode().setInputType(selectedItem);
                if (selectedItem == PopupNode.InputType.TEXT) {
                    layout.show(cards, TEXT_MSG_CARD);
                } else {
                    layout.show(cards, VARIABLE_SELECT_CARD);
                }
            }
        });
        return cards;
    }

    /**
     * Anything that is not a Variable, such as the placeholder string at index 0, leaves the node
     * with no variable.
     */
    private void variableComboBoxActionPerformed() {
        Object selectedItem = variableDropDown.getSelectedItem();
        if (selectedItem instanceof Variable) {
            getNode().setVariable((Variable) selectedItem);
        } else {
            getNode().setVariable(null);
        }
    }

    /**
     * The dialog title follows the node's type, and the body is the message last stored in the
     * node.
     */
    private void previewPopupButtonActionPerformed() {
        PopupNode node = getNode();
        TextResource textResource = getViewContext().getTextResource(TextResource.class);

        String title;
        switch (node.getType()) {
            case MESSAGE:
                title = textResource.Message();
                break;
            case WARNING:
                title = textResource.Warning();
                break;
            case ERROR:
                title = textResource.Error();
                break;
            default:
                // Reached only for a MessageDialogType value without a case above.
                throw new IllegalStateException("Unknown message type: " + node.getType());
        }
        LegacyURDialogCreator.showTitledMessageDialog(title, node.getMessage(), node.getType());
    }

    private VariableComboBoxModel makeVariableSelectorComboBox() {
        PopupNode node = getNode();
        // Every named entity is fetched, and only some of them are kept for display below.
        Collection<NamedEntity> variables = lookupService.getAllNamedEntities();
        VariableComboBoxModel comboBoxModel = new VariableComboBoxModel();

        // The placeholder text sits at index 0 ahead of the variables and stands for "no
        // variable".
        comboBoxModel.addElement(getViewContext().getTextResource(TextResource.class).placeholderVariable());
        // Keep only uniquely named variables
        comboBoxModel.addVariables(CollectionUtils.filter(variables, new Conjunction(new UniqueByName(), new Predicate.ByType<NamedEntity>(Variable.class))));

        // With no variable on the node, the placeholder at index 0 is selected; otherwise the
        // model picks the node's variable.
        if (node.getVariable() == null) {
            comboBoxModel.setSelectedItem(comboBoxModel.getElementAt(0));
        } else {
            comboBoxModel.selectVariable(node.getVariable());
        }

        return comboBoxModel;
    }

    /**
     * Wraps the factory's width-limit validator so that an empty string is also accepted.
     */
    static class AllowEmptyWithMaxSizeLimitOf implements ValidationStrategy {
        final ValidationStrategy maxLength;

        public AllowEmptyWithMaxSizeLimitOf(int maxMessageLength) {
            maxLength = ValidationFactory.getTextWidthLimitValidator(maxMessageLength);
        }

        @Override
        public boolean isValid(String s) {
            // For "" this returns true without consulting the width validator; any non-empty
            // string is valid only if that validator accepts it.
            if (s.isEmpty() || maxLength.isValid(s)) {
                return true;
            }
            return false;
        }

        @Override
        public String getErrorMessage(String s) {
            // Always delegates, since only non-empty text can fail and its message comes from the
            // width validator.
            return maxLength.getErrorMessage(s);
        }
    }

    /**
     * Maps each InputType to its localised label for the input dropdown.
     */
    public static class InputOptionsProvider implements LabelProvider<PopupNode.InputType> {
        private final TextResource resource;

        public InputOptionsProvider(TextResource resource) {
            this.resource = resource;
        }

        @Override
        public String getText(PopupNode.InputType value) {
            // TEXT and VARIABLE have labels; any other value throws.
            switch (value) {
                case TEXT:
                    return resource.popupTextInput();
                case VARIABLE:
                    return resource.popupVariableInput();
                default:
                    throw new IllegalStateException("Not a supported state '" + value + "'");
            }
        }
    }

    /**
     * An inner class, so it can reach getNode() and judge each variable against the node being
     * edited.
     */
    class ProgramVariableRenderingStrategy extends VariableRenderingStrategy {

        @Override
        public boolean hasError(Object value) {
            // An error already reported by the base strategy wins; otherwise only a Variable the
            // node calls undefined is flagged, and any other item is not.
            if (super.hasError(value)) {
                return true;
            }

            if (value instanceof Variable) {
                return getNode().isVariableUndefined((Variable) value);
            }

            return false;
        }
    }
}
