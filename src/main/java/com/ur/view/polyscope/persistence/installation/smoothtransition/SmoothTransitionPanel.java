/*
 * Installation screen for choosing hard or soft transition hardness. The constructor builds a form
 * of description texts, an illustration with legend labels, and two grouped radio buttons. When
 * the base class enters the card, it calls updateCard, which selects the button that matches the
 * stored hardness. Clicking a button writes the new hardness into the installation component, runs
 * a script on the controller at once, and notifies InstallationStateListener listeners that the
 * installation was modified.
 */
package com.ur.view.polyscope.persistence.installation.smoothtransition;

import com.ur.i18n.TextResource;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.resources.IllustrationImageResource;
import com.ur.resources.ViewImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;

import gui.installation.RobotInstallationLookupService;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SmoothTransitionPanel extends InstallationComponentCardPanel<SmoothTransitionSettings>
{
  /**
   * These three keys each join a base name to a panel suffix. The menu extension uses
   * SHOW_SMOOTH_TRANSITION_ACTION as its action's internal name.
   */
  public static final String SHOW_SMOOTH_TRANSITION_ACTION = "showSmoothTransitionAction" + ".G5SmoothTransitionPanel";
  public static final String HARD_TRANSITION_RADIO_BUTTON  = "hardRadioButton"            + ".G5SmoothTransitionPanel";
  public static final String SOFT_TRANSITION_RADIO_BUTTON  = "softRadioButton"            + ".G5SmoothTransitionPanel";

  private ViewContext viewContext;
  private JRadioButton hardTransitionRadioButton;
  private JRadioButton softTransitionRadioButton;
  /**
   * The group keeps at most one of the two buttons selected, and updateCard clears it before
   * selecting.
   */
  private ButtonGroup radioButtons;
  private ControllerInterface controllerInterface;
  private final HelpIdAssigner helpIdAssigner;

  @Inject
  public SmoothTransitionPanel(RobotInstallationLookupService lookupService, ViewContext viewContext, ControllerInterface controllerInterface,
          HelpIdAssigner helpIdAssigner)
  {
    super(lookupService, viewContext, SmoothTransitionSettings.class);
    this.viewContext = viewContext;
    this.controllerInterface = controllerInterface;
    this.helpIdAssigner = helpIdAssigner;
    // initComponents must run before any updateCard call, because updateCard uses the buttons and
    // the group built here.
    initComponents();
    initHelpIds();
  }

  private void initComponents()
  {
    TextResource textResource = viewContext.getTextResource(TextResource.class);
    WidgetFactory widgets = viewContext.createWidgetFactory();

    setLayout(new BorderLayout(5, 5));
    setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);

    JLabel smoothTransitionIllustration = widgets.createLabel(IllustrationImageResource.smoothTransitionGraph());
    JLabel velocityLabel = widgets.createLabel(textResource.smoothTransitionVelocity());
    JLabel timeLabel = widgets.createLabel(textResource.smoothTransitionTime());
    JLabel hardTransitionLabel = widgets.createLabel(textResource.smoothTransitionHardTransition());
    JLabel softTransitionLabel = widgets.createLabel(textResource.smoothTransitionSoftTransition());

    hardTransitionLabel.setIcon(ViewImageResource.hardTransitionLegend());
    softTransitionLabel.setIcon(ViewImageResource.softTransitionLegend());

    // Each button takes its label from its action's NAME, and a click runs that action's
    // actionPerformed.
    hardTransitionRadioButton = widgets.createRadioButton(new HardTransitionAction(textResource));
    softTransitionRadioButton = widgets.createRadioButton(new SoftTransitionAction(textResource));

    radioButtons = new ButtonGroup();
    radioButtons.add(hardTransitionRadioButton);
    radioButtons.add(softTransitionRadioButton);

    JPanel illustrationPanel = new JPanel();
    JPanel illustrationLabelsPanel = new JPanel();
    JPanel radioButtonPanel = new JPanel();

    // Stacks the velocity and time axis labels, then a 25-pixel gap, then the two legend entries
    // with their line icons.
    illustrationLabelsPanel.setLayout(new BoxLayout(illustrationLabelsPanel, BoxLayout.Y_AXIS));

    illustrationPanel.add(smoothTransitionIllustration);

    illustrationLabelsPanel.add(velocityLabel);
    illustrationLabelsPanel.add(timeLabel);
    illustrationLabelsPanel.add(Box.createVerticalStrut(25));
    illustrationLabelsPanel.add(hardTransitionLabel);
    illustrationLabelsPanel.add(softTransitionLabel);

    illustrationPanel.add(illustrationLabelsPanel);

    radioButtonPanel.add(hardTransitionRadioButton);
    radioButtonPanel.add(Box.createHorizontalStrut(80));
    radioButtonPanel.add(softTransitionRadioButton);

    // The form's sections go in top to bottom: two description texts spanning two rows each, the
    // safety information with an icon, the safety system text, the illustration over eight rows,
    // and the radio-button row over two rows. getCardPanel wraps them under the screen title.
    JPanel jPanel = viewContext.createFormBuilder().
            description(HTML.html(textResource.smoothTransitionDescription()), 
            FormBuilder.PanelConstraints.SPAN_2_COLUMNS,
            FormBuilder.PanelConstraints.SPAN_2_ROWS).
            end(2).
            description(HTML.html(textResource.smoothTransitionAffectedDescription()), 
            FormBuilder.PanelConstraints.SPAN_2_COLUMNS, 
            FormBuilder.PanelConstraints.SPAN_2_ROWS).end(2).
            description(ViewImageResource.formInformation(), 
            HTML.html(textResource.smoothTransitionInfoSafetyDescription()),
            FormBuilder.PanelConstraints.SPAN_2_COLUMNS,
            FormBuilder.PanelConstraints.SPAN_1_ROW).end(1).
            description(HTML.html(textResource.smoothTransitionSafetySystemDescriptionG5()), 
            FormBuilder.PanelConstraints.SPAN_2_COLUMNS,
            FormBuilder.PanelConstraints.SPAN_1_ROW).end(3).
            component(illustrationPanel,
            FormBuilder.PanelConstraints.SPAN_COLUMNS,
            FormBuilder.PanelConstraints.SPAN_8_ROWS).end(2).
            component(radioButtonPanel,
            FormBuilder.PanelConstraints.SPAN_COLUMNS,
            FormBuilder.PanelConstraints.SPAN_2_ROWS).end(2).
            getCardPanel(textResource.smoothTransitionTitle());

    add(jPanel, BorderLayout.CENTER);
  }

  private void initHelpIds(){
    helpIdAssigner.assignHelpId(this, "gui:installation_smooth_transition");
  }
  
  @Override
  protected void updateCard(SmoothTransitionSettings smoothTransitionSettings)
  {
    // Clearing first means a value matching neither case leaves both buttons unselected instead of
    // keeping a stale choice.
    radioButtons.clearSelection();

    // A null hardness makes the switch throw NullPointerException.
    switch (smoothTransitionSettings.getTransitionHardness())
    {
      case HARD:
        // JRadioButton.setSelected does not fire an ActionEvent, so refreshing the card never
        // calls setTransitionHardness and never sends anything to the controller.
        hardTransitionRadioButton.setSelected(true);
        break;
      case SOFT:
        softTransitionRadioButton.setSelected(true);
        break;
      // With only HARD and SOFT defined, this branch is reached only if the enum gains another
      // constant.
      default:
        Log.error("Unknown enum " + smoothTransitionSettings.getTransitionHardness());
        break;
    }
  }

  /**
   * This runs only from the button actions. It changes the component held by the lookup, then
   * sends the value to the controller, then marks the installation as modified.
   */
  private void setTransitionHardness(SmoothTransitionSettings.TransitionHardness transitionHardness)
  {
    // This is the live installation component, not a copy, so the change is part of the
    // installation the next time it is saved.
    SmoothTransitionSettings smoothTransitionSettings = getInstallationComponent();
    smoothTransitionSettings.setTransitionHardness(transitionHardness);

    sendToController(smoothTransitionSettings);
    fireTransitionHardnessChanged();
  }

  private void sendToController(SmoothTransitionSettings smoothTransitionSettings){
    // A new sender is made for each change. It holds only the controller interface, so nothing
    // carries over between clicks.
    SmoothTransitionSendToController smoothTransitionSendToController = new SmoothTransitionSendToController(controllerInterface);
    smoothTransitionSendToController.setSmoothTransition(smoothTransitionSettings);
  }

  private void fireTransitionHardnessChanged()
  {
    // Every registered InstallationStateListener gets installationModified. The base panel's own
    // listener overrides only installationLoaded, so this does not trigger a card refresh.
    EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>()
    {
      @Override
      public void notify(InstallationStateListener listener)
      {
        listener.installationModified();
      }
    });
  }

  /**
   * The button action that applies HARD.
   */
  private class HardTransitionAction extends AbstractActionDefinition
  {
    public HardTransitionAction(TextResource text)
    {
      putValue(NAME, text.smoothTransitionHardTransition());
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
      setTransitionHardness(SmoothTransitionSettings.TransitionHardness.HARD);
    }
  }

  /**
   * The button action that applies SOFT.
   */
  private class SoftTransitionAction extends AbstractActionDefinition
  {
    public SoftTransitionAction(TextResource text)
    {
      putValue(NAME, text.smoothTransitionSoftTransition());
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
      setTransitionHardness(SmoothTransitionSettings.TransitionHardness.SOFT);
    }
  }
}
