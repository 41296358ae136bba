/*
 * Builds the settings card for an until condition that fires on an I/O input: an until-type
 * selector, explanation text, and one view part per I/O type. All view parts share one radio
 * button group keyed by the IOType enum, so picking one input kind deselects the others. The
 * constructor wires dependencies and builds the components once. updateCard hands the current
 * until node to every view part, checks the button for the selected node's IOType and refreshes
 * the selector. exit lets each view part leave before the superclass exits.
 */
package gui.program.until.types;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;

import gui.program.until.UntilNode;
import gui.program.until.types.infrastructure.UntilIONodeViewPart;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.VerticalLayout;

public class UntilIOCard extends UntilTypeCard {
  public static final String UNTIL_DIGITAL_INPUT = "untilDigitalInput.UntilIOCard";
  public static final String DIGITAL_INPUT = "digitalInput.UntilIOCard";
  public static final String DIGITAL_VALUE = "digitalValue.UntilIOCard";
  public static final String UNTIL_ANALOG_INPUT = "untilAnalogInput.UntilIOCard";
  public static final String ANALOG_INPUT = "analogInput.UntilIOCard";
  public static final String ANALOG_COMPARISION = "analogComparision.UntilIOCard";
  public static final String ANALOG_VALUE = "analogValue.UntilIOCard";

  /**
   * View parts keyed by I/O type; a type without an entry gets no panel on this card.
   */
  private final Map<UntilIONode.IOType, UntilIONodeViewPart> untilConditions;
  private final ViewContext viewContext;
  protected final List<UntilNodeContribution> untilNodeContributions;
  private EnumButtonGroup<UntilIONode.IOType> buttonGroup;
  private final JComboBox untilNodesComboBox;

  @Inject
  public UntilIOCard(ViewContext viewContext, Map<UntilIONode.IOType, UntilIONodeViewPart> untilConditions, Set<UntilNodeContribution> untilNodeContributions) {
    super(viewContext);
    this.untilConditions = untilConditions;
    this.viewContext = viewContext;
    // Kept as a list so the selector can be filled in a stable order on each update.
    this.untilNodeContributions = getUntilConditionOptions(untilNodeContributions);
    // Must exist before initComponents, which places this combo box in the until panel.
    this.untilNodesComboBox = createUntilTypeComboBox();
    initComponents();
  }

  @Override
  public Object exit() {
    // Every view part is exited, whether or not its type is the one selected.
    for (UntilIONode.IOType each : untilConditions.keySet()) {
      untilConditions.get(each).exit();
    }
    return super.exit();
  }

  @Override
  protected void updateCard() {
    for (UntilIONode.IOType each : untilConditions.keySet()) {
      untilConditions.get(each).enter((UntilNode) getNode());
    }

    // Expects the selected type node to be an UntilIONode, otherwise the cast throws; buttonGroup
    // is set by initSettingsPanel, so this needs a finished constructor.
    buttonGroup.select(((UntilIONode) getNode().getSelectedTypeNode()).getIOType());
    setUntilNodeComboBoxModel(untilNodesComboBox, UntilTypeNode.Type.IO, untilNodeContributions);
  }

  protected void initComponents() {
    JPanel explanationPanel = initExplanationPanel();
    JPanel settingsPanel = initSettingsPanel();
    JPanel untilPanel = initUntilPanel(untilNodesComboBox);

    // Add order gives the top-to-bottom order: selector, explanation, then settings.
    setLayout(new VerticalLayout());
    add(untilPanel);
    add(explanationPanel);
    add(settingsPanel);

  }

  private JPanel initSettingsPanel() {
    // Bound to NONE but never added to any panel, so selecting NONE unchecks every visible button
    // instead of leaving a stale one checked.
    JRadioButton noneSelectedInvisibleRadioButton = new JRadioButton();
    noneSelectedInvisibleRadioButton.setText("iAmInvisible");
    buttonGroup = new EnumButtonGroup<>(UntilIONode.IOType.class);
    buttonGroup.add(UntilIONode.IOType.NONE, noneSelectedInvisibleRadioButton);

    JPanel viewParts = viewContext.createWidgetFactory().verticalPanel(5);
    // Walking the enum rather than the map keys puts panels in declaration order, DIGITAL_INPUT
    // before ANALOG_INPUT, whatever the map's iteration order.
    for (UntilIONode.IOType each : UntilIONode.IOType.values()) {
      if (untilConditions.containsKey(each)) {
        UntilIONodeViewPart selection = untilConditions.get(each);
        selection.setButtonGroup(buttonGroup);
        viewParts.add(selection.getPanel());
      }
    }

    JPanel settingsPanel = viewContext.createFormBuilder()
    .component(viewParts, FormBuilder.PanelConstraints.SPAN_10_ROWS, FormBuilder.PanelConstraints.SPAN_7_COLUMNS)
        .end(11).getPanel();

    // 10 pixels of padding left and right, matching the explanation panel.
    settingsPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
    return settingsPanel;
  }

  private JPanel initExplanationPanel() {
    JPanel explanationPanel = viewContext.createFormBuilder()
        .description(viewContext.getTextResource(TextResource.class).untilIODescription(), FormBuilder.PanelConstraints.SPAN_7_COLUMNS)
        .end()
        .description(viewContext.getTextResource(TextResource.class).UntilActionDescription(), FormBuilder.PanelConstraints.SPAN_7_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS)
        .end(2)
        .getPanel();
    explanationPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
    return explanationPanel;
  }
}
