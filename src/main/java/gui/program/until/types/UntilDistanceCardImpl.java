/*
 * Builds the widgets and layout for the distance until card: a distance field, stop and blend
 * radio buttons, and an indented blend radius field, placed below the shared until-type panel.
 * Listeners wired here route edits back into the base card's UpdateModel and BlendRadiusUpdate
 * handlers.
 */
package gui.program.until.types;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_7_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_COLUMNS;
import static com.ur.swing.g5.G5LookAndFeel.BETWEEN_CARD_COLOR;

import com.ur.i18n.TextResource;
import com.ur.lang.DecimalFormatFactory;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationFactory;
import com.ur.view.Settings;

import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.text.DecimalFormat;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.jdesktop.swingx.VerticalLayout;

public class UntilDistanceCardImpl extends UntilDistanceCard {
  @Inject
  public UntilDistanceCardImpl(UntilDistancePresenter presenter,
                               WaypointNodeValidationStrategyProvider nodeValidationStrategyProvider,
                               ViewContext viewContext,
                               Set<UntilNodeContribution> untilNodeContributions) {
    super(presenter, nodeValidationStrategyProvider, viewContext, untilNodeContributions);
  }

  @Override
  public void initComponents() {
    TextResource resource = viewContext.getTextResource(TextResource.class);
    WidgetFactory widgetFactory = viewContext.createWidgetFactory();

    distanceLabel = new JLabel(resource.Distance());
    // The distance field is validated on two levels: an empty value is only a warning, while input
    // rejected by the base card's composite strategy is an error.
    distanceNumberField = widgetFactory.createNumberField(new UpdateModel());
    distanceNumberField.setName(DISTANCE_VALUE);
    distanceNumberField.setUnitWidth(55);
    distanceNumberField.setMode(Mode.PositiveNumbers);
    distanceNumberField.setWarningValidationStrategy(ValidationFactory.getCannotBeEmptyValidatorNoErrorMessage());
    distanceNumberField.setErrorValidationStrategy(createDistanceValidationStrategy());
    distanceNumberField.setValueConverter(UnitsValueConverterFactory.getLengthConverter());
    // Changing the distance re-runs the blend radius limit check, because that limit is derived
    // from the distance.
    distanceNumberField.addActionListener(new BlendRadiusUpdate());

    blendRadiusField = widgetFactory.createNumberField(new UpdateModel());
    blendRadiusField.setUnit(Units.getText().unitMm());
    blendRadiusField.setName(BLEND_RADIUS);
    // The blend field starts disabled at zero, matching the STOP selection made below; the blend
    // radio button enables it.
    blendRadiusField.setEnabled(false);
    blendRadiusField.setValue(0d);
    blendRadiusField.setValueConverter(UnitsValueConverterFactory.getLengthConverter());

    // The half-even formats use three decimals for US units and two for metric. These are the same
    // precisions used when blend limits are rounded and EPSILON_US_UNIT or EPSILON_METRIC_UNIT is
    // subtracted.
    DecimalFormat usForamt = DecimalFormatFactory.createHalfEvenDecimalFormat("#.###");
    DecimalFormat metricFormat = DecimalFormatFactory.createHalfEvenDecimalFormat("#.##");
    if (Settings.getUnits().isUS()) {
      distanceNumberField.setFormat(usForamt);
      blendRadiusField.setFormat(usForamt);
    } else {
      distanceNumberField.setFormat(metricFormat);
      blendRadiusField.setFormat(metricFormat);
    }

    stopRadioButton = new JRadioButton(resource.stopAtThisPoint());
    stopRadioButton.setSelected(true);
    stopRadioButton.setName(STOP_BUTTON);

    blendRadioButton = new JRadioButton(resource.blendWithRadius());
    blendRadioButton.setName(BLEND_BUTTON);

    Box blendBox = Box.createHorizontalBox();
    blendBox.add(Box.createHorizontalStrut(RADIO_BUTTON_ICON_WIDTH)); // indent the blend field past the
    // radio button icon
    blendBox.add(blendRadiusField);

    // The shared until-type panel holding the type combo box goes above the distance form in the
    // vertical layout.
    JPanel untilPanel = initUntilPanel(untilNodesComboBox);

    JPanel contentPanel = viewContext.createFormBuilder()
        .description(resource.UntilDistanceDescription(), SPAN_7_COLUMNS).end()
        .description(resource.UntilActionDescription(), SPAN_7_COLUMNS, SPAN_2_ROWS).end(3)
        .label(distanceLabel, SPAN_4_COLUMNS).end()
        .component(distanceNumberField, SPAN_2_COLUMNS).end(6)
        .component(widgetFactory.createSeparator(BETWEEN_CARD_COLOR), SPAN_COLUMNS).end()
        .component(stopRadioButton, SPAN_4_COLUMNS).end()
        .component(blendRadioButton, SPAN_4_COLUMNS).end()
        .component(blendBox, SPAN_2_COLUMNS).end().getPanel();

    setLayout(new VerticalLayout());
    add(untilPanel);
    add(contentPanel);

    // The group makes stop and blend mutually exclusive. Each button toggles the blend field's
    // enabled state and also pushes the model. updateModel reads the blend button's selection
    // rather than the field's enabled state, so the node type written does not depend on which
    // listener runs first.
    ButtonGroup stopOrBlendButtonGroup = new ButtonGroup();
    stopOrBlendButtonGroup.add(stopRadioButton);
    stopRadioButton.addActionListener(e -> blendRadiusField.setEnabled(false));
    stopRadioButton.addActionListener(new UpdateModel());

    stopOrBlendButtonGroup.add(blendRadioButton);
    blendRadioButton.addActionListener(e -> blendRadiusField.setEnabled(true));
    blendRadioButton.addActionListener(new UpdateModel());
  }
}
