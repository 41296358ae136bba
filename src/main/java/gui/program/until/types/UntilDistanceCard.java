/*
 * Drives the editor for an until condition that triggers after a distance: the user enters a stop
 * distance and chooses to stop there or blend with a radius. The presenter pushes node values in
 * through updateView. Edits flow back through updateModel, which reads the text fields and the
 * radio selection and hands the values to the presenter. The updating flag is raised while
 * updateView fills the widgets, so listener callbacks during that fill do not write back. The
 * blend radius validator is rebuilt from the current distance whenever the distance changes or the
 * card refreshes, which keeps the radius below the distance.
 */
package gui.program.until.types;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory;
import com.ur.polyscope.viewfacade.lang.URMath;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.Settings;

import gui.program.until.UntilNode;
import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public abstract class UntilDistanceCard extends UntilTypeCard implements UntilDistanceView {

  /**
   * Each widget name is a fixed prefix plus this class's simple name, and the implementation
   * assigns it to a widget through setName.
   */
  public static final String DISTANCE_VALUE = "distanceValue."
      + UntilDistanceCard.class.getSimpleName();
  public static final String BLEND_RADIUS = "blendRadius."
      + UntilDistanceCard.class.getSimpleName();
  public static final String STOP_BUTTON = "stopButton."
      + UntilDistanceCard.class.getSimpleName();
  public static final String BLEND_BUTTON = "blendRadiusButton."
      + UntilDistanceCard.class.getSimpleName();

  protected WaypointNodeValidationStrategyProvider nodeValidationStrategyProvider;
  protected final ViewContext viewContext;
  protected final List<UntilNodeContribution> untilNodeContributions;
  protected final UntilDistancePresenter presenter;

  protected final JComboBox untilNodesComboBox;
  protected NumberField distanceNumberField;
  protected JLabel distanceLabel;
  protected NumberField blendRadiusField;

  protected JRadioButton stopRadioButton;
  protected JRadioButton blendRadioButton;

  public static final int RADIO_BUTTON_ICON_WIDTH = 36;

  protected final ValueConverter<String, Length> lengthConverter = UnitsValueConverterFactory.getLengthConverter();

  /**
   * True only while updateView is writing values into the widgets; updateModel and
   * BlendRadiusUpdate return early while it is set.
   */
  private boolean updating = false;

  @Inject
  UntilDistanceCard(UntilDistancePresenter presenter,
                    WaypointNodeValidationStrategyProvider nodeValidationStrategyProvider, ViewContext viewContext,
                    Set<UntilNodeContribution> untilNodeContributions) {
    super(viewContext);
    this.nodeValidationStrategyProvider = nodeValidationStrategyProvider;
    this.viewContext = viewContext;
    // The contribution set is turned into a list and the combo box is built before initComponents,
    // which lays the combo box out.
    this.untilNodeContributions = getUntilConditionOptions(untilNodeContributions);
    this.untilNodesComboBox = createUntilTypeComboBox();
    this.presenter = presenter;
    // initComponents runs inside this constructor, before any subclass field initializers execute,
    // so an implementation may rely only on fields assigned above.
    initComponents();
    assignHelpIds();
    // The presenter gets its view last, once every widget exists.
    presenter.setView(this);
  }

  @Override
  public void updateView(Acceleration decelerationAcceleration, Length distance, Length blendRadius,
                         UntilDistanceNode.DistanceNodeType nodeType) {
    updating = true;
    // This is an identity comparison, so only the shared EMPTY_DISTANCE instance counts as empty;
    // the conversion strategy restores that instance for a stored negative distance.
    if (distance == UntilDistanceNode.EMPTY_DISTANCE) {
      // The field leaves its number mode while the text is cleared and then returns to Standard,
      // so an empty distance shows as a blank field instead of a number.
      distanceNumberField.setMode(Mode.IP_ADDRESS);
      distanceNumberField.setText("");
      distanceNumberField.setMode(Mode.Standard);
    } else {
      distanceNumberField.setValue(distance);
    }
    // Validation is forced so that a blank distance shows its warning right away.
    distanceNumberField.forceValidation();
    // The radio buttons and the blend field's enabled state follow the node type, so the blend
    // field is editable only for BLEND.
    updateRadioButtons(nodeType == UntilDistanceNode.DistanceNodeType.BLEND);
    blendRadiusField.setValue(blendRadius);
    updating = false;
  }

  @Override
  public void enter(Object model) {
    // The presenter receives the node before super.enter runs, so whatever the base class triggers
    // on entry works against the new model.
    presenter.setModel((UntilNode) model);
    super.enter(model);
  }

  public void textHasChanged() {
    getNode().textHasChanged();
  }

  @Override
  protected void updateCard() {
    // The widgets are refreshed from the model first, so parseBlendValue then builds the blend
    // validator from the distance just shown.
    presenter.updateView();
    parseBlendValue();
    setUntilNodeComboBoxModel(untilNodesComboBox, UntilTypeNode.Type.DISTANCE, untilNodeContributions);
  }

  private void updateRadioButtons(boolean useBlendRadius) {
    stopRadioButton.setSelected(!useBlendRadius);
    blendRadioButton.setSelected(useBlendRadius);
    blendRadiusField.setEnabled(useBlendRadius);
  }

  private void assignHelpIds() {
    helpIdAssigner.assignHelpId(this, "gui:command_script");
  }

  private ValidationStrategy createBlendRadiusValidationStrategy(double maxBlendRadius) {
    return nodeValidationStrategyProvider.getBlendRadiusValidator(maxBlendRadius);
  }

  /**
   * Acts only while blending is chosen; in STOP mode the blend radius is not checked against the
   * distance.
   */
  protected void parseBlendValue() {
    if (!blendRadiusField.isEnabled()) {
      return;
    }

    double maxBlendRadius = getValidMaxBlendRadius(lengthConverter.fromGui(distanceNumberField.getText()));

    blendRadiusField.setErrorValidationStrategy(createBlendRadiusValidationStrategy(maxBlendRadius));
    updateModel();
  }

  /**
   * Converts the distance to display units, rounds it up to display precision and subtracts one
   * display step, which gives the largest radius strictly below the distance. For example, metric
   * 100 mm becomes 100.00 - 0.01 = 99.99, and US 2 in becomes 2.000 - 0.001 = 1.999.
   */
  private double getValidMaxBlendRadius(Length maxBlendRadius) {
    // A zero distance gives a limit of 0 instead of a negative one.
    if (maxBlendRadius.isZero()) {
      return 0;
    }

    if (Settings.getUnits().isUS()) {
      double maxBlendRadiusIn = URMath.roundUpDouble(maxBlendRadius.getIn(Length.Unit.INCH), 3);
      maxBlendRadiusIn -= UntilDistanceNode.EPSILON_US_UNIT;
      // Rounding again removes floating-point residue left by the subtraction.
      return URMath.roundUpDouble(maxBlendRadiusIn, 3);
    } else {
      double maxBlendRadiusMM = URMath.roundUpDouble(maxBlendRadius.getIn(Length.Unit.MM), 2);
      maxBlendRadiusMM -= UntilDistanceNode.EPSILON_METRIC_UNIT;
      return URMath.roundUpDouble(maxBlendRadiusMM, 2);
    }
  }

  /**
   * Combines the library positive-number check with a length check whose error text is the
   * until-distance warning.
   */
  protected ValidationStrategy createDistanceValidationStrategy() {
    return new ValidationStrategy.Composite(ValidationFactory.getPositiveNumberValidator(), new ValidationStrategy() {

      // Empty input passes here; non-empty input must not be a negative length
      @Override
      public boolean isValid(String input) {
        Length distance = lengthConverter.fromGui(input);
        if (input.length() != 0 && !distance.isGreaterThanOrEqualTo(Length.ZERO)) {
          return false;
        } else {
          return true;
        }
      }

      @Override
      public String getErrorMessage(String input) {
        return viewContext.getTextResource(TextResource.class).UntilDistanceWarning();
      }
    });
  }

  /**
   * Deceleration is not editable on this card, so DEFAULT_DECELERATION is always sent. The node
   * type comes from the blend radio button, not from the blend field's enabled state.
   */
  private void updateModel() {
    if (updating) {
      return;
    }

    UntilDistanceNode.DistanceNodeType nodeType = UntilDistanceNode.DistanceNodeType.STOP;
    if (blendRadioButton.isSelected()) {
      nodeType = UntilDistanceNode.DistanceNodeType.BLEND;
    }

    presenter.updateModel(UntilDistanceNode.DEFAULT_DECELERATION, lengthConverter.fromGui(distanceNumberField.getText()),
        lengthConverter.fromGui(blendRadiusField.getText()), nodeType);
  }

  /**
   * Pushes the current widget values to the presenter on any action it receives.
   */
  protected class UpdateModel implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      updateModel();
    }
  }

  /**
   * Handles distance edits by re-deriving the blend radius limit, which also updates the model
   * while blending is selected; it is skipped while the view is being filled.
   */
  protected class BlendRadiusUpdate implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      if (updating) {
        return;
      }
      parseBlendValue();
    }
  }
}
