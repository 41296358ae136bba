/*
 * The card of a Set node: radio buttons choose no action, setting a digital output to low or high,
 * an analog output to a value, a digital output to the value of an expression, or a single pulse
 * of a digital output; the widgets beside each choice set its parameters on the node.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.math.Time;
import com.ur.polyscope.application.ViewComponent;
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

import gui.program.setnode.SetNode;
import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Edits a SetNode. updateCard reads the node's type and its settings for each type, rebuilds every
 * output combo box model from the IO service's current outputs, and enables only the widgets of
 * the selected type. The inherited enteringCard flag is true during that refresh, so the combo box
 * listeners skip the events it causes. Most user actions call a node setter and then updateCard,
 * so the widgets show the node's resulting state. Text fields are read through parse, which shows
 * an error dialog and returns null when the text is not a number. The payload and TCP view
 * components are given the node's objects on each refresh.
 */
public class SetCardImpl extends SetCard {

    private final IOService ioService;
    private final TextResource textResource;
    /**
     * Maps each SetNode.Type to its radio button, so select(type) in updateCard checks the button
     * for the node's type.
     */
    private final EnumButtonGroup<SetNode.Type> typeButtons = new EnumButtonGroup<SetNode.Type>(SetNode.Type.class);
    /**
     * Raw type because the model mixes a prompt String with Pin entries; the same holds for the
     * other output combo boxes.
     */
    private final JComboBox digitalOutputComboBox = new JComboBox();
    private final JComboBox digitalValueComboBox = new JComboBox();
    private final JComboBox analogOutputComboBox = new JComboBox();
    private final JTextField analogValueField = new JTextField(6);
    private final JComboBox expressionOutputComboBox = new JComboBox();
    private final ExpressionField expressionField;
    private final JComboBox pulseOutputComboBox = new JComboBox();
    private final JTextField pulseTimeField = new JTextField(6);
    private final ViewComponent payloadComponent;
    private final ViewComponent tcpComponent;

    @Inject
    SetCardImpl(ViewContext viewContext, IOService ioService, ExpressionField expressionField,
            @Named("payload-with-cog") ViewComponent payloadComponent, @Named("tcp-reference") ViewComponent tcpComponent) {
        this.ioService = ioService;
        this.payloadComponent = payloadComponent;
        this.tcpComponent = tcpComponent;
        bindComponents(payloadComponent, tcpComponent);
        this.expressionField = expressionField;
        this.textResource = viewContext.getTextResource(TextResource.class);

        JRadioButton noActionButton = createTypeButton(textResource.noAction(), NO_ACTION, SetNode.Type.NO_ACTION);
        JRadioButton digitalButton = createTypeButton(textResource.setDigitalOutput(), DIGITAL_OUTPUT, SetNode.Type.DIGITAL_OUTPUT_ACTION);
        JRadioButton analogButton = createTypeButton(textResource.setAnalogOutput(), ANALOG_OUTPUT, SetNode.Type.ANALOG_OUTPUT_ACTION);
        JRadioButton expressionButton = createTypeButton(textResource.setTo(), OUTPUT_EXPRESSION, SetNode.Type.EXPRESSION_OUTPUT_ACTION);
        // The pulse choice reuses the digital output text with " (pulse)" appended.
        JRadioButton pulseButton = createTypeButton(textResource.setDigitalOutput() + " (pulse)", SINGLE_DIGITAL_PULSE, SetNode.Type.SINGLE_DIGITAL_PULSE);
        // UNDEFINED gets a radio button that is never put on the form, so select(UNDEFINED) has a
        // button to check.
        typeButtons.add(SetNode.Type.UNDEFINED, new JRadioButton());

        digitalOutputComboBox.setName(DIGITAL_OUTPUT_SELECTION);
        digitalOutputComboBox.addActionListener(e -> {
            // The instanceof check skips the prompt entry, so choosing the prompt writes nothing
            // to the node.
            if (!enteringCard && digitalOutputComboBox.getSelectedItem() instanceof Pin) {
                getNode().setDigitalOutputAndType((Pin<?>) digitalOutputComboBox.getSelectedItem());
                updateCard();
            }
        });
        digitalValueComboBox.setName(DIGITAL_OUTPUT_VALUE);
        digitalValueComboBox.addItem(textResource.tokenDigitalLo());
        digitalValueComboBox.addItem(textResource.tokenDigitalHi());
        digitalValueComboBox.addActionListener(e -> {
            if (!enteringCard) {
                // Index 0 is Lo and index 1 is Hi, in the order the items are added above, and the
                // index is passed as the value.
                getNode().setDigitalValueAndType(digitalValueComboBox.getSelectedIndex());
                updateCard();
            }
        });
        analogOutputComboBox.setName(ANALOG_OUTPUT_SELECTION);
        analogOutputComboBox.addActionListener(e -> {
            if (!enteringCard && analogOutputComboBox.getSelectedItem() instanceof Pin) {
                getNode().setAnalogOutputAndType((Pin<?>) analogOutputComboBox.getSelectedItem());
                updateCard();
            }
        });
        analogValueField.setName(ANALOG_VALUE);
        // No enteringCard check is needed: a text field fires an action only on Enter, never on
        // setText.
        analogValueField.addActionListener(e -> {
            Double value = parse(analogValueField);
            if (value != null) {
                getNode().setAnalogValueAndType(value);
            }
            // Refreshes even when parsing fails, so invalid text is replaced by the node's stored
            // value.
            updateCard();
        });
        expressionOutputComboBox.setName(OUTPUT_EXPRESSION_SELECTION);
        expressionOutputComboBox.addActionListener(e -> {
            if (!enteringCard && expressionOutputComboBox.getSelectedItem() instanceof Pin) {
                getNode().setOutputExpressionAndType((Pin<?>) expressionOutputComboBox.getSelectedItem());
                updateCard();
            }
        });
        // No listener here: the field writes through the ExpressionNodeProperty that updateCard
        // binds.
        expressionField.setName(OUTPUT_EXPRESSION_VALUE);
        pulseOutputComboBox.setName(SINGLE_DIGITAL_PULSE_SELECTION);
        pulseOutputComboBox.addActionListener(e -> {
            if (!enteringCard && pulseOutputComboBox.getSelectedItem() instanceof Pin) {
                // Choosing a pin re-sends the current pulse time together with the new pin.
                setPulse();
            }
        });
        pulseTimeField.setName(SINGLE_DIGITAL_PULSE_VALUE);
        // Pressing Enter in the time field re-sends the time with the pin currently selected.
        pulseTimeField.addActionListener(e -> setPulse());

        // @formatter:off
        viewContext.createFormBuilder().
                headerLabel(viewContext.getTextResource(CommandNamesResource.class).Set(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end(2).
                component(noActionButton, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                component(digitalButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(digitalOutputComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(digitalValueComboBox, FormBuilder.PanelConstraints.SPAN_1_COLUMN).end().
                component(analogButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(analogOutputComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(analogValueField, FormBuilder.PanelConstraints.SPAN_1_COLUMN).end().
                component(expressionButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(expressionOutputComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(expressionField, FormBuilder.PanelConstraints.SPAN_3_COLUMNS).end().
                component(pulseButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(pulseOutputComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(pulseTimeField, FormBuilder.PanelConstraints.SPAN_1_COLUMN).
                label(textResource.Seconds()).end().
                component(payloadComponent.getComponent(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                component(tcpComponent.getComponent(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                setOnPanel(this);
        // @formatter:on
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_set");
    }

    private JRadioButton createTypeButton(String text, String name, final SetNode.Type type) {
        JRadioButton button = new JRadioButton(text);
        button.setName(name);
        button.addActionListener(e -> {
            // Clicking the type already selected leaves the node untouched and only refreshes the
            // card.
            if (getNode().getType() != type) {
                getNode().setTypeAndResetOthers(type);
            }
            updateCard();
        });
        typeButtons.add(type, button);
        return button;
    }

    private void setPulse() {
        // Both the pin and the time are sent together, whichever widget triggered the call.
        Double seconds = parse(pulseTimeField);
        Object pin = pulseOutputComboBox.getSelectedItem();
        if (seconds != null) {
            // The prompt entry becomes a null pin; a time of "0.5" becomes a Time of 0.5 seconds.
            getNode().setSingleDigitalPulseAndType(pin instanceof Pin ? (Pin<?>) pin : null, Time.from(seconds, Time.Unit.SECONDS));
        }
        // Refreshes even after a parse failure, so the field shows the node's time again.
        updateCard();
    }

    /** The number in the field, or null after telling the user that it is none. */
    private Double parse(JTextField field) {
        try {
            // Surrounding spaces are removed, so " 2.5 " gives 2.5, while "abc" throws and leads
            // to the dialog and a null result.
            return Double.valueOf(field.getText().trim());
        } catch (NumberFormatException e) {
            LegacyURDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().validationError(textResource.notANumber()));
            return null;
        }
    }

    @Override
    protected void updateCard() {
        // Set before any model or selection change so the combo box listeners ignore events fired
        // during the refresh.
        enteringCard = true;
        final SetNode node = getNode();
        SetNode.Type type = node.getType();
        typeButtons.select(type);

        // Digital outputs are read once and shared by the digital, expression and pulse combo
        // boxes.
        List<Pin<?>> digitalOutputs = CollectionUtils.filter(ioService.getAllOutputs(), SetNode.VALID_DIGITAL_OUTPUT);
        digitalOutputComboBox.setModel(outputModel(textResource.tokenDigitalOutputAbbrev(), digitalOutputs, node.getDigitalOutput()));
        // Any nonzero value is shown as Hi: 0 selects index 0 (Lo), while 1 or 5 select index 1
        // (Hi).
        digitalValueComboBox.setSelectedIndex(node.getDigitalValue() == 0 ? 0 : 1);
        // Analog outputs are the ones that pass IOService.UnassignedOfType for ANALOG.
        List<Pin<?>> analogOutputs = CollectionUtils.filter(ioService.getAllOutputs(), new IOService.UnassignedOfType(IOServiceType.ANALOG));
        analogOutputComboBox.setModel(outputModel(textResource.tokenAnalogOutputAbbrev(), analogOutputs, node.getAnalogOutput()));
        analogValueField.setText(String.valueOf(node.getAnalogValue()));
        expressionOutputComboBox.setModel(outputModel(textResource.tokenDigitalOutputAbbrev(), digitalOutputs, node.getDigitalExpressionOutput()));
        // A new property is bound on every refresh, so the field always edits the node shown now;
        // each expression it sets is stored and followed by a refresh.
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
        // With no pin reference this yields null, and outputModel then selects the prompt.
        Object pulsePin = node.getSingleDigitalPulseActionState().getPinReference() == null ? null
                : node.getSingleDigitalPulseActionState().getPinReference().dereference();
        pulseOutputComboBox.setModel(outputModel(textResource.tokenDigitalOutputAbbrev(), digitalOutputs, pulsePin));
        // The pulse time is shown in seconds, so a 0.2-second pulse shows "0.2".
        pulseTimeField.setText(String.valueOf(node.getSingleDigitalPulseActionState().getTime().getIn(Time.Unit.SECONDS)));

        // Only the widgets of the selected type are enabled; for NO_ACTION or UNDEFINED all eight
        // are disabled.
        digitalOutputComboBox.setEnabled(type == SetNode.Type.DIGITAL_OUTPUT_ACTION);
        digitalValueComboBox.setEnabled(type == SetNode.Type.DIGITAL_OUTPUT_ACTION);
        analogOutputComboBox.setEnabled(type == SetNode.Type.ANALOG_OUTPUT_ACTION);
        analogValueField.setEnabled(type == SetNode.Type.ANALOG_OUTPUT_ACTION);
        expressionOutputComboBox.setEnabled(type == SetNode.Type.EXPRESSION_OUTPUT_ACTION);
        expressionField.setEnabled(type == SetNode.Type.EXPRESSION_OUTPUT_ACTION);
        pulseOutputComboBox.setEnabled(type == SetNode.Type.SINGLE_DIGITAL_PULSE);
        pulseTimeField.setEnabled(type == SetNode.Type.SINGLE_DIGITAL_PULSE);
        // Each view component is pointed at this node's own payload and TCP reference objects.
        payloadComponent.setDomainComponent(node.getPayloadWithCog());
        tcpComponent.setDomainComponent(node.getTcpReference());
        enteringCard = false;
    }

    /** The outputs after a prompt entry, with the node's output selected (the prompt when it has none). */
    private static DefaultComboBoxModel outputModel(String prompt, List<Pin<?>> outputs, Object selected) {
        // A fresh model is built on every call, so its entries follow the IO service's current
        // outputs.
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement(prompt);
        for (Pin<?> each : outputs) {
            model.addElement(each);
        }
        // With outputs a and b and no selection, the model holds prompt, a and b, with the prompt
        // selected.
        model.setSelectedItem(selected != null ? selected : prompt);
        return model;
    }
}
