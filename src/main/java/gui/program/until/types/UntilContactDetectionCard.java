/*
 * Provides the Swing editor card for a tool-contact-detection until condition, which covers an
 * optional retraction distance, shared or custom deceleration, and an optional force threshold.
 * When the card is entered, the presenter receives the node and reads its selected type node, then
 * pushes the values into updateView. Any user edit reaches an UpdateModel listener, which reads
 * every widget again and passes the whole state back through presenter.updateModel. The updating
 * flag stops those listeners from writing to the model while updateView is setting the widgets.
 */
package gui.program.until.types;

import static com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory.getAccelerationConverter;
import static com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory.getAngularAccelerationConverter;
import static com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory.getForceConverter;
import static com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory.getLengthConverter;
import static com.ur.swing.FormBuilder.PanelConstraints.INDENT;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_5_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_6_COLUMNS;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.AngularAcceleration;
import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.Length;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;
import com.ur.view.Settings;

import gui.program.until.UntilNode;
import gui.program.until.deceleration.UntilDeceleration;
import gui.program.until.deceleration.UntilDecelerationCustom;
import gui.program.until.deceleration.UntilDecelerationShared;
import gui.program.validation.MoveNodeValidationStrategyProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.swingx.VerticalLayout;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class UntilContactDetectionCard extends UntilTypeCard implements UntilContactDetectionView {

    private final UntilContactDetectionPresenter presenter;
    private final ViewContext viewContext;
    private final MoveNodeValidationStrategyProvider validationStrategyProvider;
    private final List<UntilNodeContribution> untilNodeContributions;
    private final JComboBox untilNodesComboBox;
    /**
     * Grouping the shared and custom radio buttons makes them mutually exclusive, so exactly one
     * deception mode is selected at a time.
     */
    private final ButtonGroup decelerationButtonGroup = new ButtonGroup();
    private final OptiMoveWithSharedDeceleration optiMoveSupport;
    private JCheckBox useRetractionCheckBox;
    private NumberField reverseMovementNumberField;
    private NumberField decelerationNumberField;
    private NumberField forceThresholdNumberField;
    private JCheckBox forceThresholdCheckBox;
    /**
     * True only while updateView copies model values into widgets. Each widget setter can fire a
     * listener, and without this flag that listener would rebuild the model from half-updated
     * widgets.
     */
    private boolean updating;
    private JRadioButton useSharedDecelerationRadioButton;
    private JRadioButton useCustomDecelerationRadioButton;

    @Inject
    public UntilContactDetectionCard(UntilContactDetectionPresenter presenter,
                                     ViewContext viewContext,
                                     MoveNodeValidationStrategyProvider validationStrategyProvider,
                                     Set<UntilNodeContribution> untilNodeContributions) {
        super(viewContext);
        this.presenter = presenter;
        this.viewContext = viewContext;
        this.validationStrategyProvider = validationStrategyProvider;
        this.untilNodeContributions = getUntilConditionOptions(untilNodeContributions);
        // The combo box is created here, before initComponents, because initComponents passes it
        // to initUntilPanel.
        this.untilNodesComboBox = createUntilTypeComboBox();
        this.optiMoveSupport = new OptiMoveWithSharedDeceleration(viewContext.getTextResource(TextResource.class));

        initComponents();
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_until_contact");
        // The view is registered last, so the presenter can only call back into a card whose
        // widgets all exist.
        presenter.setView(this);
    }

    @Override
    public void updateView(final boolean useRetraction,
                           final Length distance,
                           final UntilDeceleration untilDeceleration,
                           final UntilContactDetection.ForceThreshold forceThreshold) {
        updating = true;
        useRetractionCheckBox.setSelected(useRetraction);
        // The distance field is editable only while retraction is on. When retraction is off, the
        // presenter supplies Length.ZERO as the distance.
        reverseMovementNumberField.setEnabled(useRetraction);
        reverseMovementNumberField.setValue(distance);
        updateDecelerationField(untilDeceleration);
        updateForceThreshold(forceThreshold);
        updating = false;
    }

    /**
     * Builds a range check from just above 0 N up to 150 N, expressed in the unit the settings
     * currently select (pounds for US units, newtons otherwise). The auto-correction decorator
     * gets the same bounds, so values outside the range are corrected to the limits.
     */
    private AutoCorrectionValidator getForceValidator(final TextResource textResource) {
        final Force.Unit defaultUnit = Settings.getUnits().isUS() ? Force.Unit.LB : Force.Unit.N;
        final Force forceMiniumValue = Force.from(0.0000001, Force.Unit.N);
        final Force forceMaximumValue = Force.from(150.0, Force.Unit.N);
        final String message = getErrorMessage(textResource, forceMiniumValue, forceMaximumValue, defaultUnit);
        return new AutoCorrectionRangeDecorator(
                ValidationFactory.getRangeValidator(
                        forceMiniumValue.getIn(defaultUnit),
                        forceMaximumValue.getIn(defaultUnit),
                        message),
                forceMiniumValue.getIn(defaultUnit),
                forceMaximumValue.getIn(defaultUnit));
    }

    private static String getErrorMessage(TextResource textResource, Force forceMinimumValue, Force forceMaximumValue, Force.Unit defaultUnit) {
        double minForceText = forceMinimumValue.getIn(defaultUnit);
        // Rounds each bound to three decimals for display only. For example, 0.0000001 N becomes
        // 0.0 and 150 N stays 150.0, so the message shows an exclusive lower bound of zero.
        minForceText = Math.round(minForceText * 1000.0) / 1000.0;
        double maxForceText = forceMaximumValue.getIn(defaultUnit);
        maxForceText = Math.round(maxForceText * 1000.0) / 1000.0;
        return textResource.valueOutOfRangeExclusive(minForceText, defaultUnit.name(), maxForceText);
    }

    private void updateForceThreshold(final UntilContactDetection.ForceThreshold forceThreshold) {
        // The converter and validator are reinstalled on every update, so a change to the unit
        // setting since the last update takes effect.
        forceThresholdNumberField.setValueConverter(getForceConverter());
        forceThresholdNumberField.setErrorValidationStrategy(
                getForceValidator(viewContext.getTextResource(TextResource.class)));
        // A null threshold means "no threshold". The field is then only disabled and keeps its
        // previous value, which is 5 N until the model supplies one.
        forceThresholdCheckBox.setSelected(forceThreshold != null);
        forceThresholdNumberField.setEnabled(forceThreshold != null);
        if (forceThreshold != null) {
            forceThresholdNumberField.setValue(forceThreshold.getForce());
        }
    }

    @Override
    public void enter(Object nodeObject) {
        UntilNode node = (UntilNode) nodeObject;
        // The presenter must hold the node before the base class handles entry, because
        // presenter.updateView reads that node.
        presenter.setModel(node);
        super.enter(nodeObject);
    }

    @Override
    protected void updateCard() {
        // Refreshes the widgets from the model first, then rebuilds the until-type combo box with
        // TOOL_CONTACT_DETECTION as this card's type.
        presenter.updateView();
        setUntilNodeComboBoxModel(untilNodesComboBox, UntilTypeNode.Type.TOOL_CONTACT_DETECTION, untilNodeContributions);
    }

    @Override
    protected void initComponents() {
        final WidgetFactory factory = viewContext.createWidgetFactory();
        final TextResource text = viewContext.getTextResource(TextResource.class);

        // Order matters here: the field and checkbox widgets must exist before initSettingsPanel
        // places them in the form.
        initContactPointComponents(text, factory);
        initForceThresholdComponents(text, factory);
        final JPanel untilPanel = initUntilPanel(untilNodesComboBox);
        final JPanel explanationPanel = initTextPanel(text);
        final JPanel settingsPanel = initSettingsPanel(text, factory);

        setLayout(new VerticalLayout());
        add(untilPanel);
        add(explanationPanel);
        add(settingsPanel);
    }

    private JPanel initSettingsPanel(TextResource text, WidgetFactory factory) {
        final Box decelerationBox = initDecelerationsComponents(factory);

        final JPanel explanation = new ExplanationDiagram(text);
        // The diagram spans three columns and five rows next to the retraction controls. The
        // decelerationBox carries the 36-pixel indent for the custom deceleration field.
        final JPanel settingsPanel = viewContext
                .createFormBuilder()
                .component(useRetractionCheckBox, SPAN_3_COLUMNS)
                    .component(explanation, SPAN_3_COLUMNS, SPAN_5_ROWS)
                .end()
                .label(text.reverseMovement(), INDENT, SPAN_3_COLUMNS)
                .end()
                    .component(reverseMovementNumberField, INDENT, SPAN_2_COLUMNS)
                .end()
                .end()
                .end()
                .end()
            .component(useSharedDecelerationRadioButton, SPAN_3_COLUMNS)
                .component(forceThresholdCheckBox, SPAN_3_COLUMNS)
                .end()
            .component(useCustomDecelerationRadioButton, SPAN_3_COLUMNS)
                .component(forceThresholdNumberField, INDENT, SPAN_2_COLUMNS)
                .end()
            .component(decelerationBox, SPAN_2_COLUMNS)
                .getPanel();
        // Adds 10 pixels of horizontal padding on each side, matching the text panel.
        settingsPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
        return settingsPanel;
    }

    private JPanel initTextPanel(TextResource text) {
        final JPanel textPanel = viewContext
            .createFormBuilder()
                .description(text.untilToolContactDescription(), SPAN_6_COLUMNS, SPAN_2_ROWS).end(2)
                .description(text.untilToolContactInfo(UntilContactDetection.RECOMMENDED_MAX_SPEED, UntilContactDetection.RECOMMENDED_MAX_SPEED_UNIT), SPAN_6_COLUMNS, SPAN_2_ROWS).end()
                .description(text.UntilActionDescription(), SPAN_6_COLUMNS, SPAN_2_ROWS).end(2)
                .getPanel();
        textPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
        return textPanel;
    }

    private void initContactPointComponents(TextResource text, WidgetFactory factory) {
        // A change to the distance runs UpdateModel, so the retraction distance is written to the
        // model as the user edits it.
        reverseMovementNumberField = factory.createNumberField(new UpdateModel(), getLengthConverter());
        reverseMovementNumberField.setUnitWidth(85);
        reverseMovementNumberField.setName(REVERSE_MOVEMENT);

        useRetractionCheckBox = factory.createCheckBox(text.retractToContact());
        useRetractionCheckBox.addChangeListener(new UpdateModel());
        useRetractionCheckBox.setName(USE_RETRACTION);
    }

    private void initForceThresholdComponents(TextResource text, WidgetFactory factory) {
        forceThresholdNumberField = factory.createNumberField(new UpdateModel(), getForceConverter());
        forceThresholdNumberField.setUnitWidth(85);
        forceThresholdNumberField.setName(FORCE_THRESHOLD);
        // Starts at 5 N and disabled, so checking the force threshold box gives a usable value
        // before the model has ever provided one.
        forceThresholdNumberField.setValue(Force.from(5.0, Force.Unit.N));
        forceThresholdNumberField.setEnabled(false);

        forceThresholdCheckBox = factory.createCheckBox(text.untilToolForceThreshold());
        forceThresholdCheckBox.addChangeListener(new UpdateModel());
        forceThresholdCheckBox.setName(USE_FORCE_THRESHOLD);
    }

    private Box initDecelerationsComponents(WidgetFactory factory) {
        useSharedDecelerationRadioButton = new JRadioButton(viewContext.getTextResource(TextResource.class).UseSharedDeceleration());
        // Radio buttons use the action path, which also calls textHasChanged on the node in
        // addition to updating the model.
        useSharedDecelerationRadioButton.addActionListener(new UpdateModel());
        useSharedDecelerationRadioButton.setName(USE_DEFAULT_DECELERATION);

        useCustomDecelerationRadioButton = new JRadioButton(viewContext.getTextResource(TextResource.class).UseCustomDeceleration());
        useCustomDecelerationRadioButton.addActionListener(new UpdateModel());
        useCustomDecelerationRadioButton.setName(USE_CUSTOM_DECELERATION);

        decelerationButtonGroup.add(useSharedDecelerationRadioButton);
        decelerationButtonGroup.add(useCustomDecelerationRadioButton);

        decelerationNumberField = factory.createNumberField(new UpdateModel(), getAccelerationConverter());
        decelerationNumberField.setUnitWidth(85);
        // Limits the field to positive numbers, whether it currently shows linear or angular
        // acceleration.
        decelerationNumberField.setMode(Mode.PositiveNumbers);
        decelerationNumberField.setName(DECELERATION);

        final Box decelerationBox = Box.createHorizontalBox();
        // A 36-pixel strut indents the deceleration field under the radio buttons.
        decelerationBox.add(Box.createHorizontalStrut(36));
        decelerationBox.add(decelerationNumberField);
        return decelerationBox;
    }

    private void updateDecelerationField(final UntilDeceleration untilDeceleration) {
        // Cartesian moves edit a linear acceleration, and other moves edit an angular one. The
        // converter is switched before setValue, so the value matches the converter's type.
        if (getNode().isCartesianMovement()) {
            decelerationNumberField.setValueConverter(getAccelerationConverter());
            decelerationNumberField.setErrorValidationStrategy(validationStrategyProvider.getCartesianJointAccelerationLimitValidator());
            decelerationNumberField.setValue(untilDeceleration.getCartesianDeceleration());
        } else {
            decelerationNumberField.setValueConverter(getAngularAccelerationConverter());
            decelerationNumberField.setErrorValidationStrategy(validationStrategyProvider.getJointAccelerationLimitValidator());
            decelerationNumberField.setValue(untilDeceleration.getAngularDeceleration());
        }
        // The shared radio button is handed to optiMoveSupport after the field is filled and
        // before the selection state is applied.
        optiMoveSupport.updateSharedDeceleration(useSharedDecelerationRadioButton, getNode());
        // Any type other than SHARED selects the custom button and enables the number field.
        updateRadioButtons(untilDeceleration.getType() == UntilDeceleration.Type.SHARED);
    }

    private void updateRadioButtons(final boolean isUseSharedDeceleration) {
        useSharedDecelerationRadioButton.setSelected(isUseSharedDeceleration);
        useCustomDecelerationRadioButton.setSelected(!isUseSharedDeceleration);
        decelerationNumberField.setEnabled(!isUseSharedDeceleration);
    }

    /**
     * One listener class serves both button action events and checkbox change events. Each event
     * rebuilds the complete contact-detection state from the widgets, not just the part that
     * changed.
     */
    private class UpdateModel implements ActionListener, ChangeListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            updateModel();
            // Only action events, from the radio buttons and from any number field using this
            // listener as an ActionListener, also notify the node that its text changed.
            getNode().textHasChanged();
        }

        @Override
        public void stateChanged(ChangeEvent e) {
            // A Swing button's ChangeListener also fires on pressed, armed and rollover changes,
            // so this can rebuild the model with unchanged values.
            updateModel();
        }

        private void updateModel() {
            // Ignores events raised by updateView's own setters, so the model being displayed is
            // not overwritten.
            if (updating) {
                return;
            }

            final UntilDeceleration untilDeceleration;
            if (useSharedDecelerationRadioButton.isSelected()) {
                untilDeceleration = new UntilDecelerationShared(getNode());
            } else {
                // The cast depends on the same Cartesian check as updateDecelerationField. If the
                // two disagree, the field value would be the wrong class and the cast would throw.
                if (getNode().isCartesianMovement()) {
                    untilDeceleration = new UntilDecelerationCustom((Acceleration) decelerationNumberField.getValue());
                } else {
                    untilDeceleration = new UntilDecelerationCustom((AngularAcceleration) decelerationNumberField.getValue());
                }
            }
            UntilContactDetection.RetractOnContact retraction;
            UntilContactDetection.ForceThreshold forceThreshold;
            // An unchecked box yields the NO_RETRACTION sentinel, which the presenter and the
            // persistence code recognise by identity.
            retraction = useRetractionCheckBox.isSelected() ? new UntilContactDetection.RetractOnContact((Length) reverseMovementNumberField.getValue()) : UntilContactDetection.NO_RETRACTION;

            if (forceThresholdCheckBox.isSelected()) {
                Force force = (Force) forceThresholdNumberField.getValue();
                forceThreshold = new UntilContactDetection.ForceThreshold(force);
            } else {
                // Null stands for "no force threshold", matching how updateForceThreshold and the
                // persistence code read it.
                forceThreshold = null;
            }
            // The presenter replaces the node's selected type node with a new
            // UntilContactDetection built from these three parts.
            presenter.updateModel(retraction, untilDeceleration, forceThreshold);
        }
    }

    /**
     * A fixed-layout illustration: the image sits at x=8, and three labels at x=190 are placed 45
     * pixels apart vertically (y 15, 60 and 105).
     */
    private static class ExplanationDiagram extends JPanel {
        ExplanationDiagram(TextResource text) {
            setLayout(new AbsoluteLayout());
            add(new JLabel(IllustrationImageResource.moveToolContactDescription()), new AbsoluteConstraints(8, 0));
            add(new JLabel(text.Distance()), new AbsoluteConstraints(190, 15));
            add(new JLabel(text.contact()), new AbsoluteConstraints(190, 60));
            add(new JLabel(text.robotStop()), new AbsoluteConstraints(190, 105));
        }
    }
}
