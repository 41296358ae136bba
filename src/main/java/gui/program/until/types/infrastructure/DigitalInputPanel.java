/*
 * Builds the digital-input row of an until-IO editor and keeps it in step with the UntilIONode
 * held as the selected type node of an UntilNode; the row has a radio button, a combo box of input
 * pins and a low/high value combo box. enter stores the node, fills the pin list and shows the
 * stored reference. After that, each user edit builds a new UntilIONode carrying a
 * DigitalPinReference and sets it on the node. The updating flag mutes all three listeners while
 * enter writes to the widgets, so loading never writes back. enter must run before any listener
 * fires, and setButtonGroup must run before a pin is picked, because the listeners read node and
 * buttonGroup.
 */
package gui.program.until.types.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Disjunction;
import com.ur.util.Optional;
import com.ur.util.Predicate;

import gui.program.services.ProgramReferenceService;
import gui.program.until.UntilNode;
import gui.program.until.types.DigitalPinReference;
import gui.program.until.types.UntilIONode;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;
import gui.tools.BoundsPopupMenuListener;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class DigitalInputPanel
extends JPanel implements UntilIONodeViewPart {

    /**
     * Wires the widgets once; their contents depend on the node and are filled later in enter.
     */
    @Inject
    public DigitalInputPanel(
            final IOService ioService,
            final ViewContext viewContext,
            final InstallationComponentLookup robotInstallationLookupService,
            final ProgramReferenceService programReferenceService) {
        this.ioService = ioService;
        this.viewContext = viewContext;
        this.robotInstallationLookupService = robotInstallationLookupService;
        this.programReferenceService = programReferenceService;
        textResource = viewContext.getTextResource(TextResource.class);
        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        selection = new JRadioButton();
        selection.setName("untilDigitalInput.UntilIOCard");
        selection.setText(viewContext.getTextResource(TextResource.class).untilIODigitalInput());

        // Choosing the radio button on a node with no digital pin reference swaps in a new
        // UntilIONode built from the default reference. A node that already has one is left as is,
        // and deselection does nothing.
        selection.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                if (!updating) {
                    final UntilIONode untilIONode = (UntilIONode) node.getSelectedTypeNode();
                    if ((evt.getStateChange() == ItemEvent.SELECTED) &&
                            !untilIONode.getDigitalPinReference().isPresent()) {
                        node.setSelectedTypeNode(new UntilIONode(DEFAULT_DIGITAL_PIN_REFERENCE));
                    }
                }
            }
        });

        digitalSensors = new ComboBox();
        digitalSensors.setName("digitalInput.UntilIOCard");
        digitalSensors.setPreferredSize(new Dimension(200, 28));
        // The prototype value lets Swing size the box from that string instead of measuring every
        // pin entry.
        digitalSensors.setPrototypeDisplayValue("XXXXXXXXX");

        digitalSensors.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                if (!updating) {
                    digitalSensorSelectionActionPerformed();
                }
            }
        });

        final PinRenderingStrategy pinRenderingStrategy = new PinRenderingStrategy();
        ComboBoxRenderer.bindRenderer(digitalSensors, pinRenderingStrategy);

        valueOfSensor = new JComboBox();
        // Index 0 holds the low token and index 1 the high token; init and
        // digitalValueComboBoxActionPerformed both rely on this order to map index to boolean.
        final DefaultComboBoxModel sensorGroupModel = new DefaultComboBoxModel();
        sensorGroupModel.addElement(textResource.tokenDigitalLo());
        sensorGroupModel.addElement(textResource.tokenDigitalHi());
        valueOfSensor.setModel(sensorGroupModel);
        valueOfSensor.setName("digitalValue.UntilIOCard");
        valueOfSensor.setPreferredSize(new Dimension(100, 28));

        valueOfSensor.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                if (!updating) {
                    digitalValueComboBoxActionPerformed();
                }
            }
        });

        add(selection);
        add(digitalSensors);
        add(valueOfSensor);
    }
    /**
     * Selects the referenced pin when present, otherwise element 0. enter adds the input
     * abbreviation text before any pins, so element 0 is that placeholder and never a pin.
     */
    private static void initPinReferenceSelection(
            final Optional<PinReference> pinReference,
            final PinComboBoxModel comboBoxModel) {
        if (pinReference.isPresent()) {
            comboBoxModel.selectPinReference(pinReference.get());
        } else {
            comboBoxModel.setSelectedItem(comboBoxModel.getElementAt(0));

        }
    }

    private static final int MAXIMUM_ROW_COUNT = 9;
    private final IOService ioService;
    private final ViewContext viewContext;
    private final InstallationComponentLookup robotInstallationLookupService;
    private final ProgramReferenceService programReferenceService;
    private TextResource textResource;
    private JRadioButton selection;
    private JComboBox digitalSensors;
    private JComboBox valueOfSensor;
    private UntilNode node;
    private EnumButtonGroup<UntilIONode.IOType> buttonGroup;
    private PinComboBoxModel digitalInputModel;
    /**
     * True while enter rewrites the widgets; each listener checks it and skips, so selection
     * changes made by code are not taken for user edits.
     */
    private boolean updating;

    /**
     * Used when the node holds no digital pin reference, both for display in enter and as the new
     * node's reference when the radio button is chosen.
     */
    private final DigitalPinReference DEFAULT_DIGITAL_PIN_REFERENCE = new DigitalPinReference();

    /**
     * Rebuilds the pin model on every call, so pins added or renamed since the last entry appear.
     */
    @Override
    public void enter(final UntilNode node) {
        updating = true;
        this.node = node;
        digitalInputModel = new PinComboBoxModel();
        digitalInputModel.addElement(
                viewContext.getTextResource(TextResource.class).tokenDigitalInputAbbrev());
                
        // A pin is listed if it passes UnassignedOfType(DIGITAL), or if it passes
        // UnassignedOfType(BOOLEAN), is a Register and passes WithUserDefinedName; all three must
        // hold in that second branch.
        Disjunction<Pin<?>> filter = new Disjunction<Pin<?>>();
        filter.addFilter(new IOService.UnassignedOfType(IOServiceType.DIGITAL));
        filter.addFilter(new Conjunction<Pin<?>>(
            new IOService.UnassignedOfType(IOServiceType.BOOLEAN),
            new Predicate.ByType(Register.class),
            new IOService.WithUserDefinedName()));
        digitalInputModel.addAllElements(CollectionUtils.filter(ioService.getAllInputs(), filter));
        
        digitalSensors.setModel(digitalInputModel);
        final UntilIONode untilIONode = (UntilIONode) node.getSelectedTypeNode();
        // With no digital pin reference stored, the default reference is shown instead; the node
        // itself is not changed here.
        init(untilIONode.getDigitalPinReference().isPresent() ?
            untilIONode.getDigitalPinReference().get() : DEFAULT_DIGITAL_PIN_REFERENCE);
        final boolean immiEnabled = ((Immi) robotInstallationLookupService.getComponent(Immi.class)).isEnabled();
        // The popup listener setting and the 9-row limit both follow the Immi component's enabled
        // state; when it is disabled, the row count is left as the box already had it.
        BoundsPopupMenuListener.enableOnComboBox(digitalSensors, immiEnabled);
        if(immiEnabled) {
          digitalSensors.setMaximumRowCount(MAXIMUM_ROW_COUNT);
        }
        // Cleared only after every widget is set, so the model swap and selections above raise no
        // edits.
        updating = false;
    }

    /**
     * Maps the reference onto the widgets: true selects index 1 and false index 0, and the value
     * box is enabled only while a pin is chosen. init does not set updating itself, so when it is
     * called outside enter its selection changes reach the listeners.
     */
    public void init(final DigitalPinReference digitalPinReference) {
        initPinReferenceSelection(digitalPinReference.getPinReference(), digitalInputModel);
        valueOfSensor.setSelectedIndex(digitalPinReference.getValue() ? 1 : 0);
        valueOfSensor.setEnabled(digitalPinReference.getPinReference().isPresent());
    }

    @Override
    public void exit() {
        // Once node is null, the listeners must not fire with updating false, since each one reads
        // node.
        node = null;
    }

    @Override
    public void setButtonGroup(EnumButtonGroup<UntilIONode.IOType> buttonGroup) {
        this.buttonGroup = buttonGroup;
        // Registers the radio button under DIGITAL_INPUT; picking a pin later tells this same
        // group to select DIGITAL_INPUT.
        buttonGroup.add(UntilIONode.IOType.DIGITAL_INPUT, selection);
    }

    @Override
    public JComponent getPanel() {
        return this;
    }

    /**
     * Writes only when the node has a digital pin reference and the chosen value differs. With
     * stored false and index 1 picked, value is true, so a new node with the same pin and true is
     * set; picking index 0 while stored false changes nothing.
     */
    private void digitalValueComboBoxActionPerformed() {
        final boolean value = valueOfSensor.getSelectedIndex() != 0;
        final UntilIONode untilIONode = (UntilIONode) node.getSelectedTypeNode();
        if (untilIONode.getDigitalPinReference().isPresent() &&
            value != untilIONode.getDigitalPinReference().get().getValue()) {
            node.setSelectedTypeNode(new UntilIONode(new DigitalPinReference(
                untilIONode.getDigitalPinReference().get().getPinReference(), value)));
        }
    }

    /**
     * The selected item is either a Pin or the placeholder text at element 0.
     */
    private void digitalSensorSelectionActionPerformed() {
        final Object selectedDigitalSensor = digitalSensors.getSelectedItem();
        final UntilIONode untilIONode = (UntilIONode) node.getSelectedTypeNode();
        if (selectedDigitalSensor instanceof Pin<?>) {
            final PinReference reference = programReferenceService.getPinReference((Pin<?>) selectedDigitalSensor);
            // A new node is set when there is no digital reference, no pin in it, or a different
            // pin, so re-picking the same pin does nothing. The stored value is kept when a
            // reference exists.
            if (!untilIONode.getDigitalPinReference().isPresent() ||
                !untilIONode.getDigitalPinReference().get().getPinReference().isPresent() ||
                !untilIONode.getDigitalPinReference().get().getPinReference().get().equals(reference)) {
                node.setSelectedTypeNode(untilIONode.getDigitalPinReference().isPresent() ?
                    new UntilIONode(new DigitalPinReference(
                        Optional.of(reference), untilIONode.getDigitalPinReference().get().getValue())) :
                    new UntilIONode(new DigitalPinReference(Optional.of(reference))));
                // Picking a pin also marks digital input as the chosen type in the shared button
                // group.
                buttonGroup.select(UntilIONode.IOType.DIGITAL_INPUT);
            }
        } else if (untilIONode.getDigitalPinReference().isPresent() &&
            untilIONode.getDigitalPinReference().get().getPinReference().isPresent()) {
            node.setSelectedTypeNode(new UntilIONode(
                new DigitalPinReference(
                    Optional.<PinReference>empty(),
                    untilIONode.getDigitalPinReference().get().getValue())));
        }
    }

}
