/*
 * The card of a Force node: it chooses the force mode type and the feature the force is given in,
 * and for each of the six axes of that feature whether the robot is compliant along it, the force
 * or torque to apply (N, Nm) and its limit (the speed limit of a compliant axis, the allowed
 * deviation of the others). Leaving an advanced type for the simple one asks before its settings
 * are reset.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.view.polyscope.program.ForceType;

import gui.program.ForceNode;
import gui.program.services.ProgramReferenceService;
import gui.program.validation.ForceNodeValidationStrategyProvider;
import gui.tools.DialogCreator;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class ForceCardImpl extends ForceCard {
    /**
     * Component name of the feature combo box, built from the class name of ForceCard.
     */
    public static final String FEATURE_SELECTION = "featureSelection." + ForceCard.class.getName();
    /**
     * An axis's index in this array is the index passed to the node's per-axis getters and
     * setters, so the order must match the node's: 0 to 2 are forces along x, y and z, and 3 to 5
     * are torques about them.
     */
    private static final String[] AXES = {"x", "y", "z", "rx", "ry", "rz"};

    private final DialogCreator dialogCreator;
    private final TextResource textResource;
    private final JComboBox<ForceType> typeComboBox = new JComboBox<ForceType>(ForceType.values());
    private final JComboBox featureComboBox = new JComboBox();
    /**
     * One widget per axis in each array, filled in the constructor's loop and indexed like AXES.
     */
    private final JCheckBox[] compliantCheckBoxes = new JCheckBox[AXES.length];
    private final JTextField[] wrenchFields = new JTextField[AXES.length];
    private final JTextField[] limitFields = new JTextField[AXES.length];
    /**
     * True while updateCard fills the widgets; the two combo box listeners skip their work then,
     * since setting a selection fires their action events.
     */
    private boolean updating;

    @Inject
    ForceCardImpl(ViewContext viewContext, InstallationComponentLookup installationLookup,
                  ProgramReferenceService programReferenceService,
                  ForceNodeValidationStrategyProvider validationStrategyProvider, FeaturesLookup featuresLookup,
                  ControllerInterface controllerInterface, ProgramFeatureService programFeatureService,
                  DialogCreator dialogCreator) {
        super(viewContext, installationLookup, programReferenceService, validationStrategyProvider, featuresLookup,
                controllerInterface, programFeatureService);
        this.dialogCreator = dialogCreator;
        this.textResource = viewContext.getTextResource(TextResource.class);

        typeComboBox.setName(FORCE_TYPE_SELECTION);
        typeComboBox.addActionListener(e -> {
            if (!updating) {
                selectForceType((ForceType) typeComboBox.getSelectedItem());
            }
        });
        featureComboBox.setName(FEATURE_SELECTION);
        featureComboBox.addActionListener(e -> {
            // The instanceof check also skips a null selection, as when no feature is available.
            if (!updating && featureComboBox.getSelectedItem() instanceof GeomFeature) {
                // Stores a reference to the chosen feature, not the feature itself; updateCard
                // later turns it back into a feature to select.
                getNode().setFeatureReference(this.programReferenceService.getGeomFeatureReference((GeomFeature) featureComboBox.getSelectedItem()));
                updateCard();
            }
        });

        FormBuilder form = viewContext.createFormBuilder().
                headerLabel(viewContext.getTextResource(CommandNamesResource.class).Force(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(typeComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                label(textResource.Feature(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(featureComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end(2);
        for (int i = 0; i < AXES.length; i++) {
            // Each lambda needs its own final copy of the loop index so it acts on the axis of its
            // row.
            final int axis = i;
            compliantCheckBoxes[i] = new JCheckBox(AXES[i]);
            compliantCheckBoxes[i].setName("compliant." + AXES[i] + "." + ForceCard.class.getSimpleName());
            compliantCheckBoxes[i].addActionListener(e -> {
                // Compliance is stored as 1 or 0; the refresh then enables or disables this row's
                // wrench field and switches what its limit field shows.
                getNode().setSelection(axis, compliantCheckBoxes[axis].isSelected() ? 1 : 0);
                updateCard();
            });
            wrenchFields[i] = new JTextField(6);
            wrenchFields[i].setName("wrench." + AXES[i] + "." + ForceCard.class.getSimpleName());
            wrenchFields[i].addActionListener(e -> {
                // Text that is not a number leaves the node unchanged, and the refresh puts the
                // node's current value back into the field.
                Double value = parse(wrenchFields[axis]);
                if (value != null) {
                    getNode().setWrench(axis, value);
                }
                updateCard();
            });
            limitFields[i] = new JTextField(6);
            limitFields[i].setName("limit." + AXES[i] + "." + ForceCard.class.getSimpleName());
            limitFields[i].addActionListener(e -> {
                Double value = parse(limitFields[axis]);
                // The limit field means the speed limit on a compliant axis and the deviation
                // limit otherwise, so the same text goes to a different node value depending on
                // the axis's selection.
                if (value != null && getNode().getSelection(axis) == 1) {
                    getNode().setForceControlSpeedLimit(axis, value);
                } else if (value != null) {
                    getNode().setMotionControlErrorLimit(axis, value);
                }
                updateCard();
            });
            form.component(compliantCheckBoxes[i], FormBuilder.PanelConstraints.SPAN_1_COLUMN).
                    component(wrenchFields[i], FormBuilder.PanelConstraints.SPAN_1_COLUMN).
                    component(limitFields[i], FormBuilder.PanelConstraints.SPAN_1_COLUMN).end();
        }
        form.setOnPanel(this);
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_force");
    }

    private void selectForceType(ForceType forceType) {
        // Asking is needed only when switching to SIMPLE from another type while the node has
        // advanced settings; on CANCEL the refresh sets the type box back to the node's current
        // type, and updating stops that from starting another switch.
        if (forceType == ForceType.SIMPLE && getNode().getForceType() != ForceType.SIMPLE && getNode().hasAdvancedSettings()
                && dialogCreator.showConfirmationDialog(confirmDeleteAdvancedSettingsOnForceCard(textResource)) == DialogReturnValue.CANCEL) {
            updateCard();
            return;
        }
        // In every other case, including choosing the type the node already has, the node sets the
        // type and adjusts its own values.
        getNode().setForceTypeAndAdjustValues(forceType);
        updateCard();
    }

    /**
     * Returns null instead of throwing on bad input: " 12.5 " gives 12.5, and "abc" or an empty
     * field gives null.
     */
    private Double parse(JTextField field) {
        try {
            return Double.valueOf(field.getText().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The card shows the node's settings only; the robot's state changes none of them. */
    @Override
    public void accept(RobotState robotState) {
    }

    @Override
    protected void updateCard() {
        updating = true;
        ForceNode node = getNode();
        typeComboBox.setSelectedItem(node.getForceType());
        // The feature list is rebuilt from the feature container on every refresh, and stays empty
        // when there is no container.
        DefaultComboBoxModel features = new DefaultComboBoxModel();
        if (featuresLookup.getFeatureContainer() != null) {
            for (GeomFeature each : featuresLookup.getFeatureContainer().getAllGeomNodes()) {
                features.addElement(each);
            }
        }
        // Selects the feature the node refers to, or nothing when the node has no reference.
        features.setSelectedItem(node.getFeatureReference() == null ? null : node.getFeatureReference().dereference());
        featureComboBox.setModel(features);
        for (int i = 0; i < AXES.length; i++) {
            boolean compliant = node.getSelection(i) == 1;
            compliantCheckBoxes[i].setSelected(compliant);
            // Compliance can be changed only on an advanced node, but the current selection is
            // shown either way.
            compliantCheckBoxes[i].setEnabled(node.isAdvanced());
            wrenchFields[i].setText(String.valueOf(node.getWrench(i)));
            // A wrench value can be edited only on a compliant axis.
            wrenchFields[i].setEnabled(compliant);
            // Uses the same rule as the limit field's listener, so the value shown is the one that
            // typing into the field would change.
            limitFields[i].setText(String.valueOf(compliant ? node.getForceControlSpeedLimit(i) : node.getMotionControlErrorLimit(i)));
        }
        updating = false;
    }
}
