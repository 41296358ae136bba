/*
 * Base card for the until node. It maps each condition type to its card class and keeps a
 * flippable panel of those cards plus one for nodes with no condition chosen. On each update it
 * switches to the right card and syncs the allow-children switch through
 * ToggleAllowChildrenService. initComponents runs last in the constructor, after the map and
 * option list are built. Selection listeners set the chosen condition on the node, or show a
 * message when the node cannot take it.
 */
package gui.program.until;

import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.swing.CardPanel;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.flippable.FlippablePanel;

import gui.program.until.types.NullUntilTypeNode;
import gui.program.until.types.UntilTypeCard;
import gui.tools.LegacyURDialogCreator;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.JPanel;

public abstract class UntilCard extends UntilTypeCard
{

  /**
   * The resulting name is "addActions.UntilCard".
   */
  public static final String ADD_ACTIONS_SWITCH = "addActions." + UntilCard.class.getSimpleName();

  protected final Set<UntilNodeContribution> untilNodeContributions;
  protected final ViewContext viewContext;
  protected final Builder builder;
  protected final ToggleAllowChildrenService toggleAllowChildrenService;

  protected final FlippablePanel flippablePanel = new FlippablePanel();
  protected final Set<ProgramNodeCardContribution> programNodeCardContributions;
  /**
   * Built by getUntilConditionOptions from the contributions; the subclass creates one card and
   * one selection panel per entry.
   */
  protected final List<UntilNodeContribution> untilConditionOptions;

  /**
   * One card class per condition type; if two contributions share a type, the one iterated last
   * wins.
   */
  private final Map<UntilTypeNode.Type, Class<? extends CardPanel>> cardMap = new HashMap<UntilTypeNode.Type, Class<? extends CardPanel>>();

  @Inject
  public UntilCard(Set<UntilNodeContribution> untilNodeContributions,
                   ViewContext viewContext,
                   Builder builder,
                   ToggleAllowChildrenService toggleAllowChildrenService,
                   Set<ProgramNodeCardContribution> programNodeCardContributions)
  {
    super(viewContext);
    this.untilNodeContributions = untilNodeContributions;
    this.viewContext = viewContext;
    this.builder = builder;
    this.toggleAllowChildrenService = toggleAllowChildrenService;
    this.programNodeCardContributions = programNodeCardContributions;


    for (UntilNodeContribution each : untilNodeContributions)
    {
      cardMap.put(each.getUntilTypeNode().getType(), each.getCardClass());
    }
    untilConditionOptions = getUntilConditionOptions(untilNodeContributions);
    initComponents();
  }

  protected abstract void initComponents();

  @Override
  public void updateCard()
  {
    UntilNode node = getNode();

    UntilTypeNode.Type type = node.getSelectedTypeNode().getType();
    // A NullUntilTypeNode has no entry in cardMap, so UntilCard.class serves as the key under
    // which the subclass registers the no-condition card.
    Class<? extends CardPanel> cardPanelClass = node.getSelectedTypeNode() instanceof NullUntilTypeNode ? UntilCard.class : cardMap.get(type);

    flippablePanel.switchTo(cardPanelClass, node);
    // enter runs after the switch so the card now shown loads this node; update then aligns the
    // toggle with the node's children flag.
    flippablePanel.getCurrentCard().enter(node);
    toggleAllowChildrenService.update();
  }

  public JPanel addContributions()
  {
    FormBuilder formBuilder = viewContext.createFormBuilder();
    // The set is copied into an array so it can be sorted, since the set itself gives no order to
    // rely on.
    ProgramNodeCardContribution[] contributions = this.programNodeCardContributions.toArray(new ProgramNodeCardContribution[this.programNodeCardContributions.size()]);

    ProgramNodeCardContribution[] sortedContributions = contributions;
    //highest priority first
    Arrays.sort(sortedContributions, new Comparator<ProgramNodeCardContribution>()
    {
      public int compare(ProgramNodeCardContribution contribution1, ProgramNodeCardContribution contribution2)
      {
        // Descending order: priorities 5, 1 and 3 are laid out as 5, 3, 1. Arrays.sort on objects
        // is stable, so equal priorities keep their array order.
        return contribution1.getPriority() < contribution2.getPriority() ? 1
            : contribution1.getPriority() > contribution2.getPriority() ? -1 : 0;
      }
    });

    for (ProgramNodeCardContribution contribution : sortedContributions)
    {
      // Each contribution is added centered, in sorted order.
      formBuilder.component(contribution.getContribution(), FormBuilder.PanelConstraints.CENTER).end();
    }
    return formBuilder.getPanel();
  }

  @Override
  public Object exit()
  {
    // The visible condition card exits first, then the card itself.
    flippablePanel.getCurrentCard().exit();
    return super.exit();
  }

  /**
   * Builds the selectable panel for one condition option; the no-condition card calls it once per
   * option.
   */
  protected abstract JPanel createContributionPanel(UntilNodeContribution contribution);

  /**
   * Card shown when no condition is selected. It holds one panel per option and, on update, hides
   * those that filterContributions leaves out.
   */
  protected abstract class NullUntilTypeCard extends UntilTypeCard
  {
    protected final Map<UntilNodeContribution, Component> viewPartsMap = new HashMap<UntilNodeContribution, Component>();

    public NullUntilTypeCard()
    {
      super(UntilCard.this.viewContext);
      initComponents();
    }

    @Override
    protected void updateCard()
    {
      // Copied into a HashSet for contains lookups. Every option needs a viewPartsMap entry, which
      // the subclass's card adds when it is built.
      final Set<UntilNodeContribution> allowedContributions = new HashSet<UntilNodeContribution>(filterContributions(untilConditionOptions));
      for (UntilNodeContribution contribution : untilConditionOptions)
        viewPartsMap.get(contribution).setVisible(allowedContributions.contains(contribution));
    }
  }

  /**
   * One listener per condition panel, bound to the contribution it was built for.
   */
  protected class UntilTypeSelectionListener implements ActionListener
  {
    private final UntilNodeContribution untilNodeContribution;

    public UntilTypeSelectionListener(UntilNodeContribution untilNodeContribution)
    {
      this.untilNodeContribution = untilNodeContribution;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
      UntilNode node = getNode();
      UntilTypeNode typeNode = untilNodeContribution.getUntilTypeNode();

      // canBeOfType decides whether the switch is allowed; if not, the node is left unchanged and
      // the message names the refused condition.
      if (node.canBeOfType(untilNodeContribution))
      {
        node.setSelectedTypeNode(typeNode);
      }
      else
      {
        LegacyURDialogCreator.showMessageDialog(viewContext.getTextResource(TextResource.class).CannotAddUntilNode(untilNodeContribution.getTitle()));
      }
    }
  }
}
