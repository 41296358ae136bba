/*
 * Builds the installation card that lets the user switch on and set limits for force, in N, and
 * moment, in Nm, on the payload. The constructor takes the configuration from the base class
 * lookup, then creates two number fields and two checkboxes from its current values and lays them
 * out in one form card. Each checkbox enables or disables its field and writes its flag back, and
 * each field writes its value back on action. When the base class hands over a different
 * configuration, updateCard takes it as the stored configuration and brings all four widgets in
 * line with it.
 */
package com.ur.view.polyscope.persistence.installation.toolwrench;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.resources.IllustrationImageResource;
import com.ur.resources.ViewImageResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.number.NumberField;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.swing.HTML;
import com.ur.view.polyscope.persistence.installation.smoothtransition.InstallationComponentCardPanel;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ToolWrenchPanel
        extends InstallationComponentCardPanel<ToolWrenchConfiguration> {

    public static final String SHOW_TOOL_WRENCH_ACTION =
            "showToolWrench.G5ToolWrenchPanel";
    /**
     * Names given to the two checkboxes with setName, built from a prefix plus the simple class
     * name, e.g. "forceLimitCheckbox.ToolWrenchPanel", so each can be found by component name.
     */
    public static final String FORCE_LIMIT_CHECKBOX = "forceLimitCheckbox." +
            ToolWrenchPanel.class.getSimpleName();
    public static final String TORQUE_LIMIT_CHECKBOX = "torqueLimitCheckbox." +
            ToolWrenchPanel.class.getSimpleName();
    private final ViewContext viewContext;
    /**
     * Configuration that the number field listeners write into; it comes from the lookup at
     * construction and is replaced on every updateCard call.
     */
    private ToolWrenchConfiguration toolWrenchConfiguration;
    /**
     * The force field accepts 0.1 to 400 N and the moment field 0.01 to 100 Nm; the same bounds
     * are also passed into the validation error text shown to the user.
     */
    private static final double FORCE_VALIDATOR_MINIMUM = 0.1;
    private static final double MOMENT_VALIDATOR_MINIMUM = 0.01;
    private static final int FORCE_UPPER_LIMIT = 400;
    private static final int MOMENT_UPPER_LIMIT = 100;

    private NumberField limitAccForceOnPayloadTextField;
    private NumberField limitAccMomentOnPayloadTextField;
    private JCheckBox limitAccForceOnPayloadCheckBox;
    private JCheckBox limitAccMomentOnPayloadCheckBox;

    /**
     * The configuration must be fetched before initComponents runs, because every init method
     * reads its current flags and limits to set the starting widget state.
     */
    @Inject
    public ToolWrenchPanel(InstallationComponentLookup lookupService, ViewContext viewContext) {
        super(lookupService, viewContext, ToolWrenchConfiguration.class);
        this.viewContext = viewContext;
        toolWrenchConfiguration = getInstallationComponent();
        initComponents();
    }

    private void initComponents() {

        TextResource textResource = viewContext.getTextResource(TextResource.class);

        final WidgetFactory widgetFactory = viewContext.createWidgetFactory();

        setLayout(new BorderLayout(5, 5));
        setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);

        // All four widgets are created here, before the form builder runs, because the builder
        // places them by reference.
        initToolWrenchForceLimitFields(textResource);
        initToolWrenchMomentLimitFields(textResource);
        initToolWrenchForceLimitCheckbox(widgetFactory, textResource);
        initToolWrenchMomentLimitCheckbox(widgetFactory, textResource);

        // The illustration sits in its own panel so it can span columns as a single form
        // component.
        JLabel toolWrenchIllustration = widgetFactory.createLabel(IllustrationImageResource.toolWrench());
        JPanel illustrationPanel = new JPanel();
        illustrationPanel.add(toolWrenchIllustration);

        JPanel illustrationLabelPanel = new JPanel();
        illustrationLabelPanel.setLayout(new BoxLayout(illustrationLabelPanel, BoxLayout.Y_AXIS));
        illustrationPanel.add(illustrationLabelPanel);

        // The two benefit bullets are joined with a <br/> tag and wrapped by HTML.html, so the
        // text shows as two lines.
        String benefitBulletList = HTML.html(
                "• " + textResource.toolWrenchLimitBenefitBullet1() + "<br/>" +
                        "• " + textResource.toolWrenchLimitBenefitBullet2());

        // Rows, top to bottom: description, bullets, impact note with an information icon, then a
        // force row and a moment row (checkbox, field, spacer), then the illustration spanning 10
        // rows, all inside a card titled with the limit header.
        JPanel content = viewContext.createFormBuilder()
                .description(textResource.toolWrenchLimitDescription(),
                        FormBuilder.PanelConstraints.SPAN_COLUMNS,
                        FormBuilder.PanelConstraints.SPAN_1_ROW).end(1)
                .description(benefitBulletList,
                        FormBuilder.PanelConstraints.SPAN_COLUMNS,
                        FormBuilder.PanelConstraints.SPAN_2_ROWS).end(1)
                .description(ViewImageResource.formInformation(), textResource.toolWrenchLimitImpact(),
                        FormBuilder.PanelConstraints.SPAN_COLUMNS,
                        FormBuilder.PanelConstraints.SPAN_2_ROWS).end(1)
                .component(limitAccForceOnPayloadCheckBox, FormBuilder.PanelConstraints.SPAN_1_COLUMN,
                        FormBuilder.PanelConstraints.SPAN_1_ROW)
                .component(limitAccForceOnPayloadTextField, FormBuilder.PanelConstraints.SPAN_1_COLUMN,
                        FormBuilder.PanelConstraints.SPAN_1_ROW).spacer(1).end(1)
                .component(limitAccMomentOnPayloadCheckBox,FormBuilder.PanelConstraints.SPAN_1_COLUMN,
                        FormBuilder.PanelConstraints.SPAN_1_ROW)
                .component(limitAccMomentOnPayloadTextField, FormBuilder.PanelConstraints.SPAN_1_COLUMN,
                        FormBuilder.PanelConstraints.SPAN_1_ROW).spacer(1).end(1)
                .component(illustrationPanel, FormBuilder.PanelConstraints.SPAN_COLUMNS,
                        FormBuilder.PanelConstraints.SPAN_10_ROWS).end(1)
                .getCardPanel(textResource.toolWrenchLimitHeader());

        add(content, BorderLayout.CENTER);
    }

    private void initToolWrenchMomentLimitCheckbox(WidgetFactory widgetFactory,
                                                   TextResource textResource) {
        limitAccMomentOnPayloadCheckBox = widgetFactory.createCheckBox(HTML.html(
                textResource.limitAccMomentOnPayload("<b>(M)</b>")));
        limitAccMomentOnPayloadCheckBox.setName(TORQUE_LIMIT_CHECKBOX);
        limitAccMomentOnPayloadCheckBox.setSelected(
                toolWrenchConfiguration.isToolWrenchMomentLimitEnabled());
        // Each click makes the field's enabled state follow the checkbox, and the flag is written
        // to the component returned by getInstallationComponent at that moment.
        limitAccMomentOnPayloadCheckBox.addActionListener(e -> {
            boolean isSelected = limitAccMomentOnPayloadCheckBox.isSelected();
            limitAccMomentOnPayloadTextField.setEnabled(isSelected);
            ToolWrenchConfiguration configuration = getInstallationComponent();
            configuration.setToolWrenchMomentLimitEnabled(isSelected);
        });
    }

    private void initToolWrenchForceLimitCheckbox(WidgetFactory widgetFactory,
                                                  TextResource textResource) {
        limitAccForceOnPayloadCheckBox =
                widgetFactory.createCheckBox(HTML.html(textResource.limitAccForceOnPayload("<b>(F)</b>")));
        limitAccForceOnPayloadCheckBox.setName(FORCE_LIMIT_CHECKBOX);
        limitAccForceOnPayloadCheckBox.setSelected(toolWrenchConfiguration.isToolWrenchForceLimitEnabled());
        // Same pattern as the moment checkbox: the force field follows the checkbox, and the flag
        // goes to the current installation component.
        limitAccForceOnPayloadCheckBox.addActionListener(e -> {
            boolean isSelected = limitAccForceOnPayloadCheckBox.isSelected();
            limitAccForceOnPayloadTextField.setEnabled(isSelected);
            ToolWrenchConfiguration configuration = getInstallationComponent();
            configuration.setToolWrenchForceLimitEnabled(isSelected);
        });
    }

    /**
     * The field starts with the stored force limit and is editable only when the force limit is
     * enabled, which matches the checkbox's starting state.
     */
    private void initToolWrenchForceLimitFields(TextResource textResource) {
        limitAccForceOnPayloadTextField = new NumberField();
        limitAccForceOnPayloadTextField.setUnitWidth(55);
        limitAccForceOnPayloadTextField.setUnit("N");
        limitAccForceOnPayloadTextField.setValue(toolWrenchConfiguration.getToolWrenchForceLimit());
        limitAccForceOnPayloadTextField.setEnabled(toolWrenchConfiguration.isToolWrenchForceLimitEnabled());
        limitAccForceOnPayloadTextField.setNumberFieldWidth(300, 50);
        // Values outside 0.1 to 400 are flagged by the error validation strategy, which carries
        // the message built from those bounds.
        final ValidationStrategy forceRangeValidator = ValidationFactory.
                getRangeValidator(FORCE_VALIDATOR_MINIMUM, FORCE_UPPER_LIMIT,
                        textResource.toolWrenchValidationError(FORCE_VALIDATOR_MINIMUM, FORCE_UPPER_LIMIT));
        limitAccForceOnPayloadTextField.setErrorValidationStrategy(forceRangeValidator);
        // On action, the field's value is cast to Double and stored as the force limit in the
        // stored configuration.
        limitAccForceOnPayloadTextField.addActionListener(actionEvent -> toolWrenchConfiguration.setToolWrenchForceLimit((Double) limitAccForceOnPayloadTextField.getValue()));
    }

    private void initToolWrenchMomentLimitFields(TextResource textResource) {
        limitAccMomentOnPayloadTextField = new NumberField();
        limitAccMomentOnPayloadTextField.setUnitWidth(55);
        limitAccMomentOnPayloadTextField.setUnit("Nm");
        limitAccMomentOnPayloadTextField.setValue(toolWrenchConfiguration.getToolWrenchMomentLimit());
        limitAccMomentOnPayloadTextField.setEnabled(toolWrenchConfiguration.isToolWrenchMomentLimitEnabled());
        limitAccMomentOnPayloadTextField.setNumberFieldWidth(300, 50);
        final ValidationStrategy momentRangeValidator = ValidationFactory.
                getRangeValidator(MOMENT_VALIDATOR_MINIMUM, MOMENT_UPPER_LIMIT,
                        textResource.toolWrenchValidationError(MOMENT_VALIDATOR_MINIMUM, MOMENT_UPPER_LIMIT));
        limitAccMomentOnPayloadTextField.setErrorValidationStrategy(momentRangeValidator);
        // On action, the field's value is cast to Double and stored as the moment limit in the
        // stored configuration.
        limitAccMomentOnPayloadTextField.addActionListener(actionEvent -> toolWrenchConfiguration.setToolWrenchMomentLimit((Double) limitAccMomentOnPayloadTextField.getValue()));
    }

    /**
     * Takes the new configuration as the stored one first, so later field edits write into it, and
     * then sets each checkbox, value and enabled state from it.
     */
    @Override
    protected void updateCard(ToolWrenchConfiguration configuration) {
        toolWrenchConfiguration = configuration;
        boolean isForceLimitCheckboxEnabled = configuration.isToolWrenchForceLimitEnabled();
        // setSelected does not fire an ActionEvent, so refreshing the checkbox here does not run
        // its listener or write the flag back.
        limitAccForceOnPayloadCheckBox.setSelected(isForceLimitCheckboxEnabled);
        limitAccForceOnPayloadTextField.setValue(configuration.getToolWrenchForceLimit());
        limitAccForceOnPayloadTextField.setEnabled(isForceLimitCheckboxEnabled);
        boolean isMomentLimitCheckboxEnabled = configuration.isToolWrenchMomentLimitEnabled();
        limitAccMomentOnPayloadCheckBox.setSelected(isMomentLimitCheckboxEnabled);
        limitAccMomentOnPayloadTextField.setValue(configuration.getToolWrenchMomentLimit());
        limitAccMomentOnPayloadTextField.setEnabled(isMomentLimitCheckboxEnabled);
    }
}
