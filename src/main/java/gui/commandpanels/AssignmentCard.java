/*
 * The card of an Assignment node: the name of the variable it assigns, and where the value comes
 * from: an expression, or the operator, who is asked with a message for a value of a type.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.view.program.CommandPanel;

import gui.program.AssignmentNode;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class AssignmentCard extends CommandPanel<AssignmentNode> {

    /**
     * Component names set on the variable field and the two source radio buttons, so each can be
     * found by name.
     */
    public static final String VARIABLE_NAME = "AssignmentCard.variableName";
    public static final String EXPRESSION = "AssignmentCard.expression";
    public static final String OPERATOR = "AssignmentCard.operator";

    /**
     * Ties each value source to its radio button, so updateCard can select the button that matches
     * the node's source.
     */
    private final EnumButtonGroup<AssignmentNode.ValueSource> sourceButtons =
            new EnumButtonGroup<AssignmentNode.ValueSource>(AssignmentNode.ValueSource.class);
    private final JTextField variableNameField = new JTextField(12);
    private final ExpressionField expressionField;
    private final JComboBox<AssignmentNode.OperatorValueType> operatorTypeComboBox =
            new JComboBox<AssignmentNode.OperatorValueType>(AssignmentNode.OperatorValueType.values());
    private final JTextField operatorMessageField = new JTextField(20);
    /**
     * True only while updateCard copies the node into the widgets; the combo box's listener checks
     * it because setSelectedItem fires an action event, which would otherwise write the same value
     * straight back to the node.
     */
    private boolean enteringCard;

    @Inject
    AssignmentCard(ViewContext viewContext, ExpressionField expressionField) {
        super(AssignmentNode.class);
        this.expressionField = expressionField;
        TextResource textResource = viewContext.getTextResource(TextResource.class);
        CommandNamesResource commandNames = viewContext.getTextResource(CommandNamesResource.class);
        setName("AssignmentCard");

        variableNameField.setName(VARIABLE_NAME);
        // Runs when the user presses Enter; the name is trimmed before it is stored, and the card
        // is refreshed from the node afterwards.
        variableNameField.addActionListener(e -> {
            getNode().setVariableName(variableNameField.getText().trim());
            updateCard();
        });
        JRadioButton expressionButton = sourceButton(commandNames.Expression(), EXPRESSION, AssignmentNode.ValueSource.EXPRESSION);
        JRadioButton operatorButton = sourceButton("Operator", OPERATOR, AssignmentNode.ValueSource.OPERATOR);
        operatorTypeComboBox.addActionListener(e -> {
            if (!enteringCard) {
                getNode().setOperatorValueType((AssignmentNode.OperatorValueType) operatorTypeComboBox.getSelectedItem());
            }
        });
        // Unlike the name field, the message is stored as typed, without trimming and without
        // refreshing the card.
        operatorMessageField.addActionListener(e -> getNode().setAssignmentOperatorMessage(operatorMessageField.getText()));

        // @formatter:off
        viewContext.createFormBuilder().
                headerLabel(commandNames.Assignment(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end(2).
                label(textResource.Variable()).
                component(variableNameField, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                component(expressionButton, FormBuilder.PanelConstraints.SPAN_1_COLUMN).
                component(expressionField, FormBuilder.PanelConstraints.SPAN_3_COLUMNS).end().
                component(operatorButton, FormBuilder.PanelConstraints.SPAN_1_COLUMN).
                component(operatorTypeComboBox, FormBuilder.PanelConstraints.SPAN_1_COLUMN).end().
                label(textResource.Message()).
                component(operatorMessageField, FormBuilder.PanelConstraints.SPAN_3_COLUMNS).end().
                setOnPanel(this);
        // @formatter:on
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_assignment");
    }

    /**
     * Builds one radio button for a value source; a click stores that source on the node and
     * refreshes the card, which enables the widgets of the chosen source and disables the others.
     */
    private JRadioButton sourceButton(String text, String name, final AssignmentNode.ValueSource source) {
        JRadioButton button = new JRadioButton(text);
        button.setName(name);
        button.addActionListener(e -> {
            getNode().setValueSource(source);
            updateCard();
        });
        sourceButtons.add(source, button);
        return button;
    }

    @Override
    protected void updateCard() {
        // Set first and cleared last so that no listener fired while the widgets are filled
        // changes the node.
        enteringCard = true;
        AssignmentNode node = getNode();
        AssignmentNode.ValueSource source = node.getValueSource();
        sourceButtons.select(source);
        // A node without a variable shows an empty name field instead of whatever getVariableName
        // would return.
        variableNameField.setText(node.getVariable() == null ? "" : node.getVariableName());
        expressionField.setNodeWithExpression(node);
        operatorTypeComboBox.setSelectedItem(node.getOperatorValueType());
        operatorMessageField.setText(node.getAssignmentOperatorMessage());
        // Only the widgets of the current source are editable: EXPRESSION enables the expression
        // field, OPERATOR the type box and message field, and with neither source all three are
        // disabled.
        expressionField.setEnabled(source == AssignmentNode.ValueSource.EXPRESSION);
        operatorTypeComboBox.setEnabled(source == AssignmentNode.ValueSource.OPERATOR);
        operatorMessageField.setEnabled(source == AssignmentNode.ValueSource.OPERATOR);
        enteringCard = false;
    }
}
