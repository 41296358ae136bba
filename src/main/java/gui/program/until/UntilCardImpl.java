/*
 * Concrete until card. It registers the no-condition card and one card per condition option in the
 * flippable panel, then builds the allow-children switch. The switch is bound to the toggle
 * service with a provider returning the card's current node. The layout puts the flippable panel
 * above an action row holding the sorted contributions and the switch. createContributionPanel
 * makes each option's button, icon and optional info text, and the no-condition card stacks one
 * such panel per option under a page header.
 */
package gui.program.until;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.util.swing.HTML;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.VerticalLayout;

public class UntilCardImpl extends UntilCard
{
  @Inject
  public UntilCardImpl(Set<UntilNodeContribution> untilNodeContributions,
                       ViewContext viewContext,
                       Builder builder,
                       ToggleAllowChildrenService toggleAllowChildrenService,
                       Set<ProgramNodeCardContribution> programNodeCardContributions)
  {
    super(untilNodeContributions,
        viewContext,
        builder,
        toggleAllowChildrenService,
        programNodeCardContributions);

    this.helpIdAssigner = viewContext.getHelpIdAssigner();
  }

  @Override
  protected void initComponents()
  {
    // Registered under UntilCard.class, the key updateCard uses when the node's selected type is a
    // NullUntilTypeNode.
    flippablePanel.addCardPanel(UntilCard.class, new G5NullUntilTypeCard());

    for (UntilNodeContribution contribution : untilConditionOptions)
      flippablePanel.addCardPanel(contribution.getCardClass(), builder.get(contribution.getCardClass()));

    AllowChildrenToggle allowChildrenToggle = new AllowChildrenToggle(toggleAllowChildrenService, viewContext);
    // The shared ADD_ACTIONS_SWITCH constant becomes the component name.
    allowChildrenToggle.setName(UntilCard.ADD_ACTIONS_SWITCH);
    allowChildrenToggle.setHorizontalTextPosition(SwingConstants.LEFT);
    allowChildrenToggle.setHorizontalAlignment(SwingConstants.RIGHT);
    allowChildrenToggle.setBorder(new EmptyBorder(new Insets(0, 0, 7, 15)));
    // The provider reads getNode() when called, so the service acts on the node the card holds at
    // the moment the switch is flipped.
    toggleAllowChildrenService.bind(allowChildrenToggle, new ToggleAllowChildrenService.NodeProvider()
    {
      public UntilNode getNode()
      {
        return UntilCardImpl.this.getNode();
      }
    });

    JPanel actionPanel = initActionPanel(allowChildrenToggle);

    setLayout(new BorderLayout(0, 0));
    add(flippablePanel, BorderLayout.CENTER);
    // The condition cards fill the center, and the contributions and switch sit below them.
    add(actionPanel, BorderLayout.SOUTH);

    helpIdAssigner.assignHelpId(this, "gui:command_until");
  }

  private JPanel initActionPanel(AllowChildrenToggle allowChildrenToggle)
  {
    // The contributions span four columns and the switch three, both two rows high, with a spacer
    // between them.
    return viewContext.createFormBuilder()
        .component(addContributions(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS)
        .spacer()
        .component(allowChildrenToggle, FormBuilder.PanelConstraints.SPAN_3_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS)
        .end(2)
        .getPanel();
  }

  @Override
  protected JPanel createContributionPanel(UntilNodeContribution contribution)
  {
    JButton button = new JButton();
    button.setText(contribution.getTitle());
    button.addActionListener(new UntilCard.UntilTypeSelectionListener(contribution));
    // For an UntilCardImpl, getSuperclass is UntilCard, so a contribution class Foo gives the name
    // "Foo.UntilCard".
    button.setName(contribution.getClass().getSimpleName() + "." + this.getClass().getSuperclass().getSimpleName());

    // Equal minimum, preferred and maximum sizes pin every button at 210 by 70, whatever its title
    // length.
    Dimension buttonSize = new Dimension(210, 70);
    button.setMinimumSize(buttonSize);
    button.setPreferredSize(buttonSize);
    button.setMaximumSize(buttonSize);

    JLabel iconLabel = new JLabel("", SwingConstants.CENTER);
    iconLabel.setIcon(contribution.getIcon());
    // The icon label is pinned at 205 by 70 so the icons line up next to the buttons.
    Dimension labelSize = new Dimension(205, 70);
    iconLabel.setMinimumSize(labelSize);
    iconLabel.setPreferredSize(labelSize);
    iconLabel.setMaximumSize(labelSize);

    JPanel contributionPanel = new JPanel(new GridBagLayout());

    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.HORIZONTAL;
    // The same 0.5 weight on both cells splits any extra width evenly between button and icon.
    c.weightx = 0.5;
    // Adds button and icon
    c.gridy = 0;
    c.gridx = 0;
    contributionPanel.add(button, c);
    c.gridy = 0;
    c.gridx = 1;
    contributionPanel.add(iconLabel, c);

    // The optional info row spans both columns beneath the button and icon.
    if (contribution.hasInfo())
    {
      JLabel infoLabel = new JLabel(HTML.html(contribution.getInfo()));
      infoLabel.setIcon(contribution.getInfoIcon());
      c.gridy = 1;
      c.gridx = 0;
      c.gridwidth = 2;
      contributionPanel.add(infoLabel, c);
    }

    return contributionPanel;
  }

  /**
   * No-condition card for this layout: header text above a vertical list of condition panels. Each
   * panel is recorded in viewPartsMap so updateCard can show or hide it.
   */
  private class G5NullUntilTypeCard extends NullUntilTypeCard
  {
    protected void initComponents()
    {
      final TextResource textResource = viewContext.getTextResource(TextResource.class);
      final JPanel headerPanel = initHeaderPanel(textResource);
      final JPanel viewParts = initViewPartsPanel();

      setLayout(new BorderLayout());
      add(headerPanel, BorderLayout.NORTH);
      add(viewParts, BorderLayout.CENTER);
    }

    private JPanel initViewPartsPanel()
    {
      final JPanel viewParts = viewContext.createWidgetFactory().verticalPanel(25);
      // 30-pixel left and right insets for the list of condition panels.
      viewParts.setBorder(new EmptyBorder(0, 30, 0, 30));

      for (UntilNodeContribution contribution : untilConditionOptions)
      {
        JPanel panel = createContributionPanel(contribution);
        viewParts.add(panel);
        viewPartsMap.put(contribution, panel);
      }
      return viewParts;
    }

    private JPanel initHeaderPanel(TextResource textResource)
    {
      final WidgetFactory widgetFactory = viewContext.createWidgetFactory();
      JPanel headerPanel = new JPanel(new VerticalLayout());
      // Header: the command name as the page title, then two description labels, inset 30 on the
      // left and 10 below.
      headerPanel.add(widgetFactory.createPageTitle(viewContext.getTextResource(CommandNamesResource.class).Until()));
      headerPanel.add(widgetFactory.createLabel(textResource.UntilStopCondition()));
      headerPanel.add(widgetFactory.createLabel(textResource.UntilLongDescription()));
      headerPanel.setBorder(new EmptyBorder(0, 30, 10, 0));
      return headerPanel;
    }
  }
}
