/*
 * Builds the motion-settings card: explanatory text, an illustration, and an on/off switch that
 * picks between smooth (JERK_LIMITED) and classic motion. Flipping the switch writes the chosen
 * version into the installation component and hands that component to
 * MotionSettingsSendToController, which turns it into a controller script. updateCard works the
 * other way, setting the switch from the stored version. When the robot type disallows classic
 * motion, construction disables the switch and adds an info note. That check reads the
 * installation component, so it relies on what super(...) set up before initComponents runs.
 */
package com.ur.view.polyscope.persistence.installation.motionsettings;

import static com.ur.resources.IllustrationImageResource.smoothMotionIllustration;
import static com.ur.resources.ViewImageResource.formInformation;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_1_ROW;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_5_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_COLUMNS;
import static com.ur.swing.g5.G5LookAndFeel.BETWEEN_CARD_COLOR;
import static com.ur.util.swing.HTML.html;
import static com.ur.view.polyscope.persistence.installation.motionsettings.MotionVersion.CLASSIC;
import static com.ur.view.polyscope.persistence.installation.motionsettings.MotionVersion.JERK_LIMITED;

import com.ur.i18n.TextResource;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.swing.OnOffSwitch;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.view.polyscope.persistence.installation.smoothtransition.InstallationComponentCardPanel;

import gui.installation.RobotInstallationLookupService;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * @formatter:off
 */
public class MotionSettingsPanel extends InstallationComponentCardPanel<MotionSettingsConfiguration> {
   
   public static final String SHOW_MOTION_SETTINGS_ACTION = "showMotionSettingsAction.G5MotionSettingsPanel"; 
   /**
    * Component name given to the switch, resolving to "smoothMotionSwitch.MotionSettingsPanel".
    */
   public static final String SMOOTH_MOTION_SWITCH = "smoothMotionSwitch." + MotionSettingsPanel.class.getSimpleName();   
   
   private final ViewContext viewContext;
   private final MotionSettingsSendToController sendToController;
   private final RobotIdentificationProvider robotIdentificationProvider;
   
   private OnOffSwitch toggleSmoothMotion;
   
   @Inject
   public MotionSettingsPanel(RobotInstallationLookupService robotInstallationLookupService, ViewContext viewContext, MotionSettingsSendToController sendToController, RobotIdentificationProvider robotIdentificationProvider) {
      super(robotInstallationLookupService, viewContext, MotionSettingsConfiguration.class);
      this.viewContext = viewContext;
      this.sendToController = sendToController;
      this.robotIdentificationProvider = robotIdentificationProvider;
      
      // Runs after every field is assigned, because building the switch consults
      // robotIdentificationProvider through isClassicMotionDisabled.
      initComponents();
   }

   private void initComponents() {
      TextResource textResource = viewContext.getTextResource(TextResource.class);
      WidgetFactory widgetFactory = viewContext.createWidgetFactory();

      setLayout(new BorderLayout(5,5));
      setBackground(BETWEEN_CARD_COLOR);

      JLabel smoothMotionIllustration = widgetFactory.createLabel(smoothMotionIllustration());
      
      JLabel smoothTransitionVelocity = widgetFactory.createLabel(textResource.smoothTransitionVelocity());
      JLabel smoothTransitionTime = widgetFactory.createLabel(textResource.smoothTransitionTime());
      
      JPanel illustrationPanel = new JPanel();
      illustrationPanel.add(smoothMotionIllustration);
      JPanel illustrationLabelPanel = new JPanel();
      illustrationLabelPanel.setLayout(new BoxLayout(illustrationLabelPanel, BoxLayout.Y_AXIS));
      illustrationLabelPanel.add(smoothTransitionVelocity);
      illustrationLabelPanel.add(smoothTransitionTime);
      illustrationPanel.add(illustrationLabelPanel);
      
      // here's the toggle for smooth motion
      toggleSmoothMotion = new OnOffSwitch(textResource.smoothMotionToggle());
      toggleSmoothMotion.setName(SMOOTH_MOTION_SWITCH);
      toggleSmoothMotion.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
      toggleSmoothMotion.addActionListener(getToggleSmoothMotionAction(toggleSmoothMotion));
      
      JPanel notApplicableInfoPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
      // Decided once, here: no other line changes whether the switch is enabled, so a later change
      // of robot type leaves it as is; updateCard changes only the selection.
      if (isClassicMotionDisabled()) {
         toggleSmoothMotion.setEnabled(false);
         notApplicableInfoPanel.add(viewContext.createFormBuilder()
               .description(formInformation(), textResource.smoothMotionDisabled(), SPAN_2_COLUMNS, SPAN_1_ROW)
               .end(1)
               .getRow());
      }
      JPanel toggleSmoothMotionPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
      toggleSmoothMotionPanel.add(toggleSmoothMotion);
      
      String smoothMotionDescription = textResource.smoothMotionDescription();
      // Joins three bullets with <br/> between them; the string goes through html() below so the
      // tags act as line breaks, giving three lines.
      String smoothMotionBenefitBulletPoint = "\u2022 " + textResource.smoothMotionBenefitBullet1() + "<br/>" +
            "\u2022 " + textResource.smoothMotionBenefitBullet2() + "<br/>" +
            "\u2022 " + textResource.smoothMotionBenefitBullet3();

      // Rows are added top to bottom: description, bullets, the info line on what smooth motion
      // affects, illustration, switch, and the not-applicable panel, which stays empty unless
      // classic motion is disabled.
      JPanel cardPanel = viewContext.createFormBuilder() 
         .description(smoothMotionDescription, SPAN_2_COLUMNS, SPAN_1_ROW).end(1)
         .description(html(smoothMotionBenefitBulletPoint), SPAN_2_COLUMNS, SPAN_4_ROWS).end(4)
         .description(formInformation(), textResource.smoothMotionAffects(), SPAN_2_COLUMNS, SPAN_1_ROW).end(3)
         .component(illustrationPanel, SPAN_COLUMNS, SPAN_5_ROWS).end(2)
         .component(toggleSmoothMotionPanel, SPAN_COLUMNS, SPAN_1_ROW).end(2)
         .component(notApplicableInfoPanel, SPAN_COLUMNS, SPAN_1_ROW).end(1)
         .getCardPanel(textResource.motionSettingsTitle());
      add(cardPanel, BorderLayout.CENTER);
   } 

   private ActionListener getToggleSmoothMotionAction(final OnOffSwitch toggle) {
      return ae -> {
            // Reads the switch state when the event fires: selected stores JERK_LIMITED (id 2),
            // cleared stores CLASSIC (id 1); the switch never produces UNDEFINED.
            MotionVersion motionVersion = toggle.isSelected() ? JERK_LIMITED : CLASSIC;
            setMotionVersion(motionVersion);
         };
   }

   @Override
   protected void updateCard(MotionSettingsConfiguration motionSettings) {
      // A stored UNDEFINED shows the switch on only when classic motion is disabled for this robot
      // type. Every current constant has a case, so the default is reached only by a constant
      // added without one.
      switch( motionSettings.getMotionVersion() ) {
      case UNDEFINED:
         toggleSmoothMotion.setSelected(isClassicMotionDisabled());
         break;
      case CLASSIC:
         toggleSmoothMotion.setSelected(false);
         break;
      case JERK_LIMITED:
         toggleSmoothMotion.setSelected(true);
         break;
      default:
         throw new IllegalArgumentException("Unknown enum " + motionSettings.getMotionVersion());
      }
   }
   
   private void setMotionVersion(MotionVersion motionVersion) {
      // Changes the stored component in place before sending, because the sender reads the version
      // back from this same object; swapping the two steps would send the old value.
      MotionSettingsConfiguration motionSettings = this.getInstallationComponent();
      motionSettings.setMotionVersion(motionVersion);
      
      sendToController(motionSettings);
   }
   
   private void sendToController(MotionSettingsConfiguration motionSettings) {
      sendToController.setMotionVersion(motionSettings);
   }

   private boolean isClassicMotionDisabled() {
      // Queries the provider on every call, so the answer follows the robot type reported at that
      // moment.
      return getInstallationComponent().isClassicMotionDisabled(robotIdentificationProvider.get().getRobotTypeId());
   }
   
}
