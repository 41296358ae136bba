/*
 * Builds the card for the until condition that ends when the waypoint is reached. It holds only
 * the until-type selector and a description, with no condition settings, so updateCard does
 * nothing but refresh the selector for REACHED_WAYPOINT. The constructor builds everything once
 * and assigns the card's help id.
 */
package gui.program.until.types;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.VerticalLayout;

public class UntilReachedWaypointCard extends UntilTypeCard {

  private final ViewContext viewContext;
  private final List<UntilNodeContribution> untilNodeContributions;
  private final JComboBox untilNodesComboBox;

  @Inject
  public UntilReachedWaypointCard(ViewContext viewContext, Set<UntilNodeContribution> untilNodeContributions) {
    super(viewContext);
    this.viewContext = viewContext;
    this.untilNodeContributions = getUntilConditionOptions(untilNodeContributions);
    // Created before initComponents, which places it in the until panel.
    this.untilNodesComboBox = createUntilTypeComboBox();
    initComponents();
    viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_until_contact");
  }

  @Override
  protected void updateCard() {
    // No node state to show; only the selector model is refreshed.
    setUntilNodeComboBoxModel(untilNodesComboBox, UntilTypeNode.Type.REACHED_WAYPOINT, untilNodeContributions);
  }

  protected void initComponents() {
    JPanel explanationPanel = initExplanationPanel();
    JPanel untilPanel = initUntilPanel(untilNodesComboBox);

    // Selector above, description below.
    setLayout(new VerticalLayout());
    add(untilPanel);
    add(explanationPanel);
  }

  private JPanel initExplanationPanel() {
    TextResource text  = viewContext.getTextResource(TextResource.class);
    JPanel explanationPanel = viewContext.createFormBuilder()
        .description(text.UntilReachedDescription(), FormBuilder.PanelConstraints.SPAN_7_COLUMNS)
        .end().getPanel();
    explanationPanel.setBorder(new EmptyBorder(0,10,0,10));
    return explanationPanel;
  }
}
