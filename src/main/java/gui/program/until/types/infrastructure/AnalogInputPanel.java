/*
 * Provides the analog-input part of an until-IO editor: a radio button, a combo of analog pins and
 * float registers, a greater/less comparison combo, and a threshold number field. Each user edit
 * builds a new UntilIONode around a new AnalogPinReference and sets it on the node, rather than
 * changing the existing reference. enter rebuilds the pin list and syncs every control while the
 * updating flag blocks the combo listeners from writing back. Two subscriptions feed state from
 * the robot. Tool communication status re-filters the pin list by re-entering. The analog range
 * bytes decide whether the value is shown and validated as milliamps or volts.
 */
package gui.program.until.types.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.lang.DecimalFormatFactory;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Masterboard;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.CollectionUtils;
import com.ur.util.Optional;
import com.ur.util.Predicate;

import gui.program.services.ProgramReferenceService;
import gui.program.until.UntilNode;
import gui.program.until.types.AnalogPinReference;
import gui.program.until.types.UntilIONode;
import gui.program.validation.UntilIONodeValidationStrategyProvider;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class AnalogInputPanel extends JPanel implements UntilIONodeViewPart {
    /**
     * A per-pin range byte equal to this value selects the milliamp unit and the current
     * validator; any other value selects volts.
     */
    public static final int _4_TO_20mA = 0;
    private final IOService ioService;
    private final ViewContext viewContext;
    private final UntilIONodeValidationStrategyProvider validationProvider;
    private final ProgramReferenceService programReferenceService;
    private EnumButtonGroup<UntilIONode.IOType> buttonGroup;
    private UntilNode node;
    private JRadioButton selection;
    private JComboBox analogComparisonComboBox;
    private JComboBox analogSensorSelection;
    private NumberField analogValue;
    /**
     * Indexed by AnalogIOPin.getPin() and replaced whole on each masterboard update. Its four
     * initial entries are zero, which equals _4_TO_20mA, so pins read as milliamps until the first
     * update arrives.
     */
    private byte[] analogRange = new byte[4];
    /**
     * Passed to the IO service's predicate in enter to decide which analog input pins are listed;
     * updated from the tool communication subscription.
     */
    private boolean toolCommEnabled = false;
    /**
     * Set for the whole of enter so the combo listeners and the radio action ignore the selection
     * changes that syncing causes.
     */
    private boolean updating;

    /**
     * Used when the node's IO condition has no analog reference yet. The same instance is also
     * handed to new UntilIONode objects when the radio button is chosen.
     */
    private AnalogPinReference DEFAULT_ANALOG_PIN_REFERENCE = new AnalogPinReference();

    @Inject
    public AnalogInputPanel(final IOService ioService,
                            final ViewContext viewContext,
                            final UntilIONodeValidationStrategyProvider validationProvider,
                            @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfoRecipe,
                            @Source(Masterboard.class) Recipe<Masterboard> armRecipe,
                            ProgramReferenceService programReferenceService) {
        this.ioService = ioService;
        this.viewContext = viewContext;
        this.validationProvider = validationProvider;
        this.programReferenceService = programReferenceService;

        WidgetFactory widgetFactory = viewContext.createWidgetFactory();

        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        selection = widgetFactory.createRadioButton(new SelectionActionDefinition(viewContext));

        analogSensorSelection = widgetFactory.createComboBox();
        analogSensorSelection.setPreferredSize(new Dimension(200, 28));
        analogSensorSelection.setName("analogInput.UntilIOCard");
        analogSensorSelection.addActionListener(evt -> {
            if (!updating) {
                analogSensorSelectionActionPerformed();
            }
        });
        ComboBoxRenderer.bindRenderer(analogSensorSelection, new PinRenderingStrategy());

        analogComparisonComboBox = widgetFactory.createComboBox();
        analogComparisonComboBox.setFont(viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD));
        // Index 0 is ">" and index 1 is "<". enter and analogComparisonComboBoxActionPerformed
        // both rely on this order to map indexes to GREATER_THAN and LESS_THAN.
        analogComparisonComboBox.setModel(new DefaultComboBoxModel<>(new String[]{">", "<"}));
        analogComparisonComboBox.setPreferredSize(new Dimension(70, 28));
        analogComparisonComboBox.setName("analogComparision.UntilIOCard");
        analogComparisonComboBox.addActionListener(evt -> {
            if (!updating) {
                analogComparisonComboBoxActionPerformed();
            }
        });

        analogValue = viewContext.createWidgetFactory().createNumberField(e -> {
            // Writes the new threshold only when the condition already has an analog reference,
            // keeping its pin and comparison. It casts the selected type node to UntilIONode, so
            // it needs an entered node of that type.
            UntilIONode untilIONode = (UntilIONode) node.getSelectedTypeNode();
            Optional<AnalogPinReference> analogPinReference = untilIONode.getAnalogPinReference();
            if (analogPinReference.isPresent()) {
                node.setSelectedTypeNode(new UntilIONode(new AnalogPinReference(analogPinReference.get().getPinReference(), analogPinReference.get().getComparision(), ((Double) analogValue.getValue()).doubleValue())));
            }
        });
        analogValue.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("0.0##"));
        analogValue.setHorizontalAlignment(SwingConstants.TRAILING);
        analogValue.setValue(0.0);
        analogValue.setPreferredSize(new Dimension(120, 28));
        analogValue.setName("analogValue.UntilIOCard");

        // distinctUntilChanged passes only changed values, and executeOnUIThread runs both
        // handlers on the UI thread alongside the Swing listeners that share this panel's fields.
        toolCommInfoRecipe.distinctUntilChanged().executeOnUIThread().subscribe(this::onToolCommInfoReceived);
        armRecipe.map(Masterboard::getAnalogInputRange).distinctUntilChanged().executeOnUIThread().subscribe(this::onAnalogRangeReceived);

        add(selection);
        add(analogSensorSelection);
        add(analogComparisonComboBox);
        add(analogValue);
    }

    private static void initPinReferenceSelection(Optional<PinReference> pinReference, PinComboBoxModel comboBoxModel) {
        if (pinReference.isPresent()) {
            comboBoxModel.selectPinReference(pinReference.get());
        } else {
            // With no pin chosen, it selects element 0, which enter fills with the placeholder
            // text, so the combo shows the prompt instead of a pin.
            comboBoxModel.setSelectedItem(comboBoxModel.getElementAt(0));
        }
    }

    @Override
    public void enter(UntilNode node) {
        updating = true;
        this.node = node;

        PinComboBoxModel analogInputModel = new PinComboBoxModel();
        // The placeholder string goes first, so index 0 is never a Pin. Choosing it clears the pin
        // in analogSensorSelectionActionPerformed.
        analogInputModel.addElement(viewContext.getTextResource(TextResource.class).tokenAnalogInputAbbrev());
        // After the placeholder, the list holds physical analog inputs filtered by tool
        // communication state, then custom analog inputs, then float input registers that have a
        // user-defined name.
        analogInputModel.addAllElements(CollectionUtils.filter(ioService.getAllAnalogInputPins(), ioService.getToolCommEnabledPredicate(toolCommEnabled)));
        analogInputModel.addAllElements(ioService.getCustomAnalogInputPins());
        analogInputModel.addAllElements(CollectionUtils.filter(ioService.getGeneralPurposeFloatInputRegisters(), (Predicate) new IOService.WithUserDefinedName()));
        analogSensorSelection.setModel(analogInputModel);

        AnalogPinReference analogPinReference = getAnalogPinReference();

        initPinReferenceSelection(analogPinReference.getPinReference(), analogInputModel);

        analogComparisonComboBox.setSelectedIndex(analogPinReference.getComparision() == AnalogPinReference.Comparision.GREATER_THAN ? 0 : 1);
        // The comparison and the value stay disabled until a pin is chosen, since the handlers
        // only write them when a pin is present.
        analogComparisonComboBox.setEnabled(analogPinReference.getPinReference().isPresent());

        Object pin = analogSensorSelection.getSelectedItem();
        analogValue.setErrorValidationStrategy(getValueValidationStrategy(pin));
        // Registers accept any number, while analog pins only accept positive values.
        analogValue.setMode(pin instanceof Register ? Mode.Standard : Mode.PositiveNumbers);

        analogValue.setValue(analogPinReference.getValue());
        analogValue.setEnabled(analogPinReference.getPinReference().isPresent());

        // Set last, after the value, from the node's stored reference rather than the combo, so a
        // node without a pin shows milliamps.
        analogValue.setUnit(getUnitLabel());
        updating = false;
    }

    private AnalogPinReference getAnalogPinReference() {
        // Casts without checking, so callers must only use this while the node's selected type
        // node is an UntilIONode.
        UntilIONode untilIONode = (UntilIONode) node.getSelectedTypeNode();
        Optional<AnalogPinReference> analogPinReference = untilIONode.getAnalogPinReference();
        AnalogPinReference reference;
        if (analogPinReference.isPresent()) {
            reference = analogPinReference.get();
        } else {
            reference = DEFAULT_ANALOG_PIN_REFERENCE;
        }
        return reference;
    }

    @Override
    public void exit() {
        // Clearing the node makes the two subscription handlers skip their updates until the next
        // enter.
        node = null;
    }

    @Override
    public JComponent getPanel() {
        return this;
    }

    @Override
    public void setButtonGroup(EnumButtonGroup<UntilIONode.IOType> buttonGroup) {
        this.buttonGroup = buttonGroup;
        // Registers the radio button under ANALOG_INPUT, so the shared group can select it by
        // type, as analogSensorSelectionActionPerformed does after a new pin is chosen.
        this.buttonGroup.add(UntilIONode.IOType.ANALOG_INPUT, selection);
    }

    private String getUnitLabel() {
        UntilIONode untilIONode = (UntilIONode) node.getSelectedTypeNode();
        Optional<AnalogPinReference> analogPinReference = untilIONode.getAnalogPinReference();
        // Registers have no unit. An AnalogIOPin takes its unit from its range byte, for example
        // pin 1 with analogRange[1] not equal to _4_TO_20mA shows volts. Every other case,
        // including no reference or no pin, falls through to milliamps.
        if (analogPinReference.isPresent() && analogPinReference.get().getPinReference().isPresent()) {
            if (analogPinReference.get().getPinReference().get().dereference() instanceof Register) {
                return "";
            } else if (analogPinReference.get().getPinReference().get().dereference() instanceof AnalogIOPin) {
                AnalogIOPin analogIOPin = (AnalogIOPin)analogPinReference.get().getPinReference().get().dereference();
                if (analogRange[analogIOPin.getPin()] == _4_TO_20mA) {
                    return Units.getText().unitMa();
                } else {
                    return Units.getText().unitVolts();
                }
            }
        }
        return Units.getText().unitMa();
    }

    private void analogComparisonComboBoxActionPerformed() {
        int analogComparison = analogComparisonComboBox.getSelectedIndex();

        AnalogPinReference.Comparision comparision = analogComparison == 0 ?
                AnalogPinReference.Comparision.GREATER_THAN : AnalogPinReference.Comparision.LESS_THAN;

        UntilIONode untilIONode = (UntilIONode) node.getSelectedTypeNode();
        Optional<AnalogPinReference> analogPinReference = untilIONode.getAnalogPinReference();

        if (analogPinReference.isPresent() && analogPinReference.get().getPinReference().isPresent()) {
            // Writes only when a pin is set and the comparison actually changed, keeping the pin
            // and threshold from the current reference.
            if (comparision != analogPinReference.get().getComparision()) {
                node.setSelectedTypeNode(new UntilIONode(new AnalogPinReference(analogPinReference.get().getPinReference(),
                        comparision, analogPinReference.get().getValue())));
            }
        }
    }

    private void analogSensorSelectionActionPerformed() {
        Object selectedAnalogSensor = analogSensorSelection.getSelectedItem();
        AnalogPinReference analogPinReference = getAnalogPinReference();

        // A Pin entry is turned into a program pin reference and stored only when it differs from
        // the current one, and the radio group then switches to analog input. Choosing the non-Pin
        // placeholder clears the pin but keeps the comparison and value, and only if a pin was
        // set.
        if (selectedAnalogSensor instanceof Pin) {
            PinReference reference = programReferenceService.getPinReference((Pin) selectedAnalogSensor);

            if (!analogPinReference.getPinReference().isPresent() || !analogPinReference.getPinReference().get().equals(reference)) {
                node.setSelectedTypeNode(new UntilIONode(new AnalogPinReference(Optional.of(reference),
                        analogPinReference.getComparision(), analogPinReference.getValue())));
                buttonGroup.select(UntilIONode.IOType.ANALOG_INPUT);
            }
        } else {
            if (analogPinReference.getPinReference().isPresent()) {
                node.setSelectedTypeNode(new UntilIONode(new AnalogPinReference(Optional.empty(),
                        analogPinReference.getComparision(), analogPinReference.getValue())));
            }
        }
    }

    /**
     * Picks the validator for the value field depending on the selected sensor.
     *
     * @param selectedAnalogSensor the selected sensor, or null
     */
    private ValidationStrategy getValueValidationStrategy(final Object selectedAnalogSensor) {
        // An AnalogIOPin gets the current validator when its range, read through
        // AnalogPinReference rather than this panel's analogRange array, equals _4_TO_20mA, and
        // the potential validator otherwise. Registers, the placeholder string and null all get
        // the plain number validator.
        if (selectedAnalogSensor instanceof AnalogIOPin) {
            return AnalogPinReference.getAnalogInputRange((AnalogIOPin)selectedAnalogSensor) == _4_TO_20mA
                    ? validationProvider.getElectricalCurrentValidator()
                    : validationProvider.getElectricalPotentialValidator();
        }

        return validationProvider.getNumberValidator();
    }

    private void onToolCommInfoReceived(ToolCommInfo toolCommInfoValue) {
        ToolCommInfo toolCommInfo = toolCommInfoValue;
        toolCommEnabled = toolCommInfo.isEnabled();
        // Re-entering rebuilds the pin list with the new tool communication filter, but only while
        // a node is entered and the panel is visible.
        if(node != null && isVisible()) {
            enter(node);
        }
    }

    private void onAnalogRangeReceived(byte[] analogRangeValue) {
        byte[] thisAnalogRange = analogRangeValue;
        this.analogRange = thisAnalogRange;
        // The new range is always stored, but the unit and validator are refreshed only when the
        // entered node holds an IO condition with an analog reference.
        if (node == null) {
            return;
        }
        UntilTypeNode type = node.getSelectedTypeNode();
        if(!(type instanceof UntilIONode)) {
            return;
        }
        UntilIONode untilIONode = (UntilIONode) node.getSelectedTypeNode();
        Optional<AnalogPinReference> analogPinReference = untilIONode.getAnalogPinReference();
        if (analogPinReference.isPresent()) {
            analogValue.setUnit(getUnitLabel());
            // Passes the dereferenced pin when one is set, and null otherwise, which selects the
            // plain number validator.
            analogValue.setErrorValidationStrategy(getValueValidationStrategy(analogPinReference.isPresent() && analogPinReference.get().getPinReference().isPresent() ? analogPinReference.get().getPinReference().get().dereference() : null));
        }
    }

    /**
     * Runs when the analog radio button is chosen. It swaps in a new IO condition with the default
     * analog reference only when the node has no analog reference yet, so choosing it again keeps
     * the existing pin, comparison and threshold.
     */
    private class SelectionActionDefinition extends AbstractActionDefinition {
        public SelectionActionDefinition(final ViewContext viewContext) {
            putValue("Name", viewContext.getTextResource(TextResource.class).untilIOAnalogInput());
            putValue("InternalName", "untilAnalogInput.UntilIOCard");
        }

        @Override
        public void actionPerformed(ActionEvent evt) {
            UntilIONode untilIONode = (UntilIONode) node.getSelectedTypeNode();
            Optional<AnalogPinReference> analogPinReference = untilIONode.getAnalogPinReference();

            if (!updating && selection.isSelected() && !analogPinReference.isPresent()) {
                node.setSelectedTypeNode(new UntilIONode(DEFAULT_ANALOG_PIN_REFERENCE));
            }
        }
    }
}
