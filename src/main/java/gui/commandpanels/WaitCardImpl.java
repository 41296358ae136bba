/*
 * The card of a Wait node: radio buttons choose no wait, a wait of some seconds, a wait for a
 * digital input to reach a value, for an analog input to pass a value, or for an expression to
 * hold; the widgets beside each choice set its parameters on the node.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.swing.expression.field.ExpressionNodeProperty;
import com.ur.util.CollectionUtils;

import gui.program.WaitNode;
import gui.swing.renderers.PinComboBoxModel;
import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class WaitCardImpl extends WaitCard {
    /**
     * Names for the widgets that have no name constant in WaitCard; the other widget names come
     * from the base class.
     */
    public static final String DIGITAL_VALUE = "digitalValue.waitCard";
    public static final String ANALOG_COMPARISON = "analogComparison.waitCard";
    public static final String ANALOG_VALUE = "analogValue.waitCard";

    private final IOService ioService;
    private final TextResource textResource;
    private final EnumButtonGroup<WaitNode.Type> typeButtons = new EnumButtonGroup<WaitNode.Type>(WaitNode.Type.class);
    private final JTextField waitTimeField = new JTextField(6);
    private final JComboBox digitalInputComboBox = new JComboBox();
    private final JComboBox digitalValueComboBox = new JComboBox();
    private final JComboBox analogInputComboBox = new JComboBox();
    /**
     * Index 0 is ">" and index 1 is "<". The selected index is what is stored on the node, and
     * updateCard maps comparison 0 to ">" and any other value to "<".
     */
    private final JComboBox analogComparisonComboBox = new JComboBox(new String[] {">", "<"});
    private final JTextField analogValueField = new JTextField(6);
    private final ExpressionField expressionField;
    /**
     * True only while updateCard rewrites the widgets. Combo boxes fire action events when their
     * model or selection is set from code; without this guard those events would write the values
     * being shown back to the node and call updateCard again from inside itself.
     */
    private boolean updating;

    @Inject
    WaitCardImpl(ViewContext viewContext, IOService ioService, ExpressionField expressionField) {
        this.ioService = ioService;
        this.expressionField = expressionField;
        this.textResource = viewContext.getTextResource(TextResource.class);
        CommandNamesResource commandNamesResource = viewContext.getTextResource(CommandNamesResource.class);

        // Each createTypeButton call also registers the button in typeButtons under its type.
        JRadioButton noWaitButton = createTypeButton(textResource.noWait(), NO_WAIT, WaitNode.Type.NO_WAIT);
        JRadioButton timeButton = createTypeButton(commandNamesResource.Wait(), WAIT_TIME, WaitNode.Type.TIMER_WAIT);
        JRadioButton digitalButton = createTypeButton(textResource.waitForDigitalInput(), WAIT_ON_DIGITAL_INPUT, WaitNode.Type.DIGITAL_SENSOR_WAIT);
        JRadioButton analogButton = createTypeButton(textResource.waitForAnalogInput(), WAIT_ON_ANALOG_INPUT, WaitNode.Type.ANALOG_SENSOR_WAIT);
        JRadioButton expressionButton = createTypeButton(textResource.UntilExpression(), WAIT_ON_EXPRESSION, WaitNode.Type.EXPRESSION_WAIT);
        // Never placed on the panel. It is the group member selected for an UNDEFINED node, so no
        // visible type button shows as chosen.
        JRadioButton undefinedButton = new JRadioButton();
        typeButtons.add(WaitNode.Type.UNDEFINED, undefinedButton);

        waitTimeField.setName(INPUT_WAIT_TIME_IN_SECONDS);
        // A JTextField fires its action event on Enter, not from setText, so this listener needs
        // no updating guard. On bad input the node stays unchanged and updateCard puts the stored
        // time back: typing "abc" shows an error and the field reverts.
        waitTimeField.addActionListener(e -> {
            Double seconds = parse(waitTimeField);
            if (seconds != null) {
                getNode().setWaitTimeAndType(seconds);
            }
            updateCard();
        });
        digitalInputComboBox.setName(SELECT_DIGITAL_INPUT);
        digitalInputComboBox.addActionListener(e -> {
            // Index 0 of the model is a text placeholder, not a Pin, so choosing it leaves the
            // node's input as it was.
            if (!updating && digitalInputComboBox.getSelectedItem() instanceof Pin) {
                getNode().setDigitalInputAndType((Pin) digitalInputComboBox.getSelectedItem());
                updateCard();
            }
        });
        digitalValueComboBox.setName(DIGITAL_VALUE);
        digitalValueComboBox.addItem(textResource.tokenDigitalLo());
        digitalValueComboBox.addItem(textResource.tokenDigitalHi());
        digitalValueComboBox.addActionListener(e -> {
            if (!updating) {
                // Index 0 is the Lo token and index 1 the Hi token, and that index is passed as
                // the digital value. updateCard shows value 0 as Lo and any other value as Hi.
                getNode().setDigitalValueAndType(digitalValueComboBox.getSelectedIndex());
                updateCard();
            }
        });
        analogInputComboBox.setName(SELECT_ANALOG_INPUT);
        analogInputComboBox.addActionListener(e -> {
            // Same placeholder rule as the digital input: only a real Pin is stored.
            if (!updating && analogInputComboBox.getSelectedItem() instanceof Pin) {
                getNode().setAnalogInputAndType((Pin) analogInputComboBox.getSelectedItem());
                updateCard();
            }
        });
        analogComparisonComboBox.setName(ANALOG_COMPARISON);
        analogComparisonComboBox.addActionListener(e -> {
            if (!updating) {
                getNode().setAnalogComparisonAndType(analogComparisonComboBox.getSelectedIndex());
                updateCard();
            }
        });
        analogValueField.setName(ANALOG_VALUE);
        // Same flow as the wait time field. An unparsable value shows an error, and updateCard
        // restores the node's stored analog value.
        analogValueField.addActionListener(e -> {
            Double value = parse(analogValueField);
            if (value != null) {
                getNode().setAnalogValueAndType(value);
            }
            updateCard();
        });
        // The field is bound to the node afresh on each updateCard through an
        // ExpressionNodeProperty.
        expressionField.setName(INPUT_WAIT_EXPRESSION);

        // @formatter:off
        viewContext.createFormBuilder().
                headerLabel(commandNamesResource.Wait(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end(2).
                component(noWaitButton, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                component(timeButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(waitTimeField, FormBuilder.PanelConstraints.SPAN_1_COLUMN).
                label(textResource.Seconds()).end().
                component(digitalButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(digitalInputComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(digitalValueComboBox, FormBuilder.PanelConstraints.SPAN_1_COLUMN).end().
                component(analogButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(analogInputComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(analogComparisonComboBox, FormBuilder.PanelConstraints.SPAN_1_COLUMN).
                component(analogValueField, FormBuilder.PanelConstraints.SPAN_1_COLUMN).end().
                component(expressionButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(expressionField, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                setOnPanel(this);
        // @formatter:on
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_wait");
    }

    /**
     * Clicking the type that is already set skips setTypeAndResetOthers, so that type's parameters
     * are kept. In both cases updateCard runs to reselect the button and re-enable the matching
     * widgets.
     */
    private JRadioButton createTypeButton(String text, String name, final WaitNode.Type type) {
        JRadioButton button = new JRadioButton(text);
        button.setName(name);
        button.addActionListener(e -> {
            if (getNode().getType() != type) {
                getNode().setTypeAndResetOthers(type);
            }
            updateCard();
        });
        typeButtons.add(type, button);
        return button;
    }

    /** The number in the field, or null after telling the user that it is none. */
    private Double parse(JTextField field) {
        try {
            // Surrounding spaces are dropped, so " 2.5 " gives 2.5 and "1e3" gives 1000.0. "2,5"
            // throws and ends in the error dialog.
            return Double.valueOf(field.getText().trim());
        } catch (NumberFormatException e) {
            LegacyURDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().validationError(textResource.notANumber()));
            return null;
        }
    }

    @Override
    protected void updateCard() {
        // Set before any widget changes so every combo listener fired during the refresh is
        // ignored.
        updating = true;
        final WaitNode node = getNode();
        WaitNode.Type type = node.getType();
        typeButtons.select(type);
        // Shows the double as Java prints it, so a wait of 2 seconds appears as "2.0".
        waitTimeField.setText(String.valueOf(node.getWaitTime()));

        // A new model is built on each refresh, so the list follows the IO service's current
        // inputs. The placeholder token sits at index 0, followed by the inputs that pass
        // IOService.UnassignedOfType for DIGITAL.
        PinComboBoxModel digitalInputs = new PinComboBoxModel();
        digitalInputs.addElement(textResource.tokenDigitalInputAbbrev());
        digitalInputs.addAllElements(CollectionUtils.filter(ioService.getAllInputs(), new IOService.UnassignedOfType(IOServiceType.DIGITAL)));
        // The selection is made on the model before it is installed, so the combo box shows it as
        // soon as setModel runs.
        selectPin(digitalInputs, node.getDigitalPinReference());
        digitalInputComboBox.setModel(digitalInputs);
        // Value 0 selects Lo (index 0); any other value selects Hi (index 1).
        digitalValueComboBox.setSelectedIndex(node.getDigitalValue() == 0 ? 0 : 1);

        PinComboBoxModel analogInputs = new PinComboBoxModel();
        analogInputs.addElement(textResource.tokenAnalogInputAbbrev());
        // Unlike the digital list, all analog input pins are listed with no filter.
        analogInputs.addAllElements(ioService.getAllAnalogInputPins());
        selectPin(analogInputs, node.getAnalogPinReference());
        analogInputComboBox.setModel(analogInputs);
        analogComparisonComboBox.setSelectedIndex(node.getAnalogComparison() == 0 ? 0 : 1);
        analogValueField.setText(String.valueOf(node.getAnalogValue()));

        // Captures the node read at the start of this call. Storing a new expression sets it on
        // that node and refreshes the card.
        expressionField.setNodeWithExpression(new ExpressionNodeProperty() {
            @Override
            public ExpressionBranchNode getExpression() {
                return node.getExpression();
            }

            @Override
            public void setExpression(ExpressionBranchNode expression) {
                node.setExpressionAndType(expression);
                updateCard();
            }
        });

        // Only the widgets of the current type are enabled. For NO_WAIT or UNDEFINED every
        // parameter widget is disabled.
        waitTimeField.setEnabled(type == WaitNode.Type.TIMER_WAIT);
        digitalInputComboBox.setEnabled(type == WaitNode.Type.DIGITAL_SENSOR_WAIT);
        digitalValueComboBox.setEnabled(type == WaitNode.Type.DIGITAL_SENSOR_WAIT);
        analogInputComboBox.setEnabled(type == WaitNode.Type.ANALOG_SENSOR_WAIT);
        analogComparisonComboBox.setEnabled(type == WaitNode.Type.ANALOG_SENSOR_WAIT);
        analogValueField.setEnabled(type == WaitNode.Type.ANALOG_SENSOR_WAIT);
        expressionField.setEnabled(type == WaitNode.Type.EXPRESSION_WAIT);
        updating = false;
    }

    /**
     * A null reference selects the placeholder at index 0. Otherwise the model's
     * selectPinReference chooses the entry.
     */
    private static void selectPin(PinComboBoxModel model, com.ur.polyscope.pin.PinReference pinReference) {
        if (pinReference != null) {
            model.selectPinReference(pinReference);
        } else {
            model.setSelectedItem(model.getElementAt(0));
        }
    }
}
