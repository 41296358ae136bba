/*
 * Shows a screen where the operator checks joint positions against a 3D robot view and then either
 * acknowledges or powers the robot off. The panel stacks a title, an HTML explanation label, the
 * 3D view and a row holding a checkbox and two buttons. The acknowledge button is usable only
 * while the checkbox is ticked, and resetPanel clears both on construction and on every exit.
 * enter activates the view and vetoes robot-mode change messages, and exit undoes both.
 * setProtectiveStopText fills the explanation and stores the error code that the power-off button
 * later tests.
 */
package gui.polyscope.setup;

import com.ur.i18n.TextResource;
import com.ur.lang.StringUtils;
import com.ur.log.logentry.LanguagePack;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.initializerobot.veto.VetoListener;
import com.ur.polyscope.visualizer.canvas.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.canvasbehavior.UpdateZoomInCanvas;
import com.ur.polyscope.visualizer.canvasbehavior.ViewBehaviorWrapper;
import com.ur.polyscope.visualizer.canvasbehavior.ZoomRenderer;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.polyscope.visualizer.panel.ElementsVisualizer;
import com.ur.polyscope.visualizer.panel.ElementsVisualizerAggregator;
import com.ur.polyscope.visualizer.panel.RobotView3DPanel;
import com.ur.swing.CardPanel;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.DialogWithName;
import com.ur.view.hmc.ControllerSocketSender;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

@Singleton
public class RobotPositionVerificationPanel extends CardPanel
{
    private final ElementsVisualizer elementVisualizers;
    private final URFontFactory fontFactory;
    private final ViewContext viewContext;
    private final RobotCanvas3DFactory robotCanvas3DFactory;
    private RobotView3DPanel robotView3DPanel;
    private JLabel explanationLabel;
    private JCheckBox jointPositionsVerifiedCheckBox;
    private JButton acknowledgeExitButton;
    /**
     * Stays null until setProtectiveStopText runs; a null code never equals the constant the
     * power-off handler compares against, so no unlock is sent in that case.
     */
    private ErrorCode errorCode;
    private ControllerInterface controllerInterface;
    private FeaturesLookup featuresLookup;

    @Inject
    public RobotPositionVerificationPanel(ElementsVisualizerAggregator elementVisualizers,
                                          ViewContext viewContext,
                                          RobotCanvas3DFactory robotCanvas3DFactory,
                                          ControllerInterface controllerInterface,
                                          FeaturesLookup featuresLookup)
    {
        this.elementVisualizers = elementVisualizers;
        this.viewContext = viewContext;
        this.fontFactory = viewContext.getFontFactory();
        this.robotCanvas3DFactory = robotCanvas3DFactory;
        this.controllerInterface = controllerInterface;
        this.featuresLookup = featuresLookup;
        // Must run before resetPanel, because resetPanel uses the button and checkbox fields that
        // only exist once the components are built.
        initGuiComponents();
        resetPanel();

    }

    /**
     * Builds the dialog text from four LanguagePack lookups on the same code and argument. When
     * the startsAndEndsWith check with "!" holds for the explanation, the message text becomes the
     * body and the suggestion is left empty. Otherwise, if it holds for the suggestion, the
     * explanation becomes the body with no suggestion. In any other case both the explanation and
     * the suggestion are used.
     */
    private ErrorMessage errorMessageFromController(int errorCode, int errorArgument)
    {
        String title = LanguagePack.getMessageCode(errorCode, errorArgument);
        String message = LanguagePack.getMessageCodeArgument(errorCode, errorArgument);
        String explanation = LanguagePack.getFriendlyMessageCodeExplanation(errorCode, errorArgument);
        String suggestion = LanguagePack.getFriendlyMessageCodeSuggestion(errorCode, errorArgument);
        if (StringUtils.startsAndEndsWith("!", explanation))
            return new ErrorMessage(DialogWithName.RUNTIME_EXCEPTION.getName(), title, message, "");
        else if (StringUtils.startsAndEndsWith("!", suggestion))
            return new ErrorMessage(DialogWithName.RUNTIME_EXCEPTION.getName(), title, explanation, "");
        else
            return new ErrorMessage(DialogWithName.RUNTIME_EXCEPTION.getName(), title, explanation, suggestion);
    }

    public void setProtectiveStopText(RobotMessage message)
    {
        ErrorMessage errorMessage = errorMessageFromController(message.errorCode.getId(), message.errorArgument);
        // Wrapping the text in HTML lets the JLabel put the title and the message on separate
        // lines and wrap long text inside the panel.
        explanationLabel.setText("<html><p>" + errorMessage.getTitle() + "</p>" +
                "<br>" +
                errorMessage.getMessage() + "</html>");
        // Kept so the power-off button can decide whether an unlock must follow the power-off.
        errorCode = message.errorCode;
    }

    @Override
    public void enter(Object o)
    {
        robotView3DPanel.setActive(true);
        elementVisualizers.initialize();
        // The veto is registered under this class and ROBOTMODE_CHANGE_MESSAGES, and exit cancels
        // it with the same pair, so the two calls must keep matching arguments.
        EventNotificationService.notify(VetoListener.class, t -> t.veto(RobotPositionVerificationPanel.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES));
    }

    @Override
    public Object exit()
    {
        robotView3DPanel.setActive(false);
        // Clearing the checkbox and disabling acknowledge here means each new visit starts
        // unconfirmed.
        resetPanel();
        EventNotificationService.notify(VetoListener.class, t -> t.cancelVeto(RobotPositionVerificationPanel.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES));
        return null;
    }

    private void resetPanel()
    {
        acknowledgeExitButton.setEnabled(false);
        jointPositionsVerifiedCheckBox.setSelected(false);
    }

    private void initGuiComponents()
    {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        add(createTitleLabel());
        add(createExplanantionLabel());
        add(Box.createVerticalGlue());
        add(createRobot3DView());
        JPanel approvalButtons = new JPanel();
        approvalButtons.setLayout(new BoxLayout(approvalButtons, BoxLayout.LINE_AXIS));
        approvalButtons.add(createJointPositionVerificationPanel());
        approvalButtons.add(Box.createVerticalGlue());
        approvalButtons.add(createAcknowledgeAndPowerOffExitPanel());
        add(approvalButtons);
    }

    private JPanel createRobot3DView()
    {
        // The fields elementVisualizers, featuresLookup and controllerInterface must already be
        // set, which the constructor does before initGuiComponents.
        robotView3DPanel = new RobotView3DPanel(robotCanvas3DFactory, controllerInterface, viewContext, "Position Verification 3D Canvas");
        robotView3DPanel.setElementVisualizers(elementVisualizers);
        // The ZoomRenderer and the UpdateZoomInCanvas task share this one wrapper, so per-frame
        // zoom updates act on the same view state that the renderer uses.
        ViewBehaviorWrapper wrapper =  new ViewBehaviorWrapper(featuresLookup);
        robotView3DPanel.getRobotCanvas3D().addJ3DComponent(new ZoomRenderer(robotView3DPanel.getRobotCanvas3D().getComponent(), wrapper));
        robotView3DPanel.getRobotCanvas3D().addNodeToScene(elementVisualizers.getElementNode());
        robotView3DPanel.getRobotCanvas3D().alwaysRun(new UpdateZoomInCanvas(wrapper));
        // Using the same size as preferred and maximum stops the page-axis BoxLayout from
        // stretching the canvas beyond 550 by 350.
        Dimension robot3DViewPanelDimension = new Dimension(550, 350);
        robotView3DPanel.setPreferredSize(robot3DViewPanelDimension);
        robotView3DPanel.setMaximumSize(robot3DViewPanelDimension);
        return robotView3DPanel;
    }

    private JPanel createJointPositionVerificationPanel()
    {
        JPanel jointPositionVerificationPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jointPositionVerificationPanel.setBorder(new EmptyBorder(0,25,0,0));

        jointPositionVerificationPanel.add(createJointPositionsConfirmedCheckBox());
        return jointPositionVerificationPanel;
    }

    private JCheckBox createJointPositionsConfirmedCheckBox()
    {
        TextResource textResource = viewContext.getTextResource(TextResource.class);
        jointPositionsVerifiedCheckBox = new JCheckBox(textResource.jointPositionsVerifedFromGraphics());
        jointPositionsVerifiedCheckBox.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.DEFAULT));
        // The lambda reads acknowledgeExitButton only when clicked. The field is null at this
        // point and is assigned later in initGuiComponents, which is why this works.
        jointPositionsVerifiedCheckBox.addActionListener(e -> acknowledgeExitButton.setEnabled(jointPositionsVerifiedCheckBox.isSelected()));
        return jointPositionsVerifiedCheckBox;
    }

    private JLabel createTitleLabel()
    {
        TextResource textResource = viewContext.getTextResource(TextResource.class);
        JLabel titleLabel = new JLabel(textResource.robotPositionVerificationTitle());
        titleLabel.setBorder(new EmptyBorder(10, 0, 0, 0));
        titleLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.MAIN_HEADING_SIZE));
        // An X alignment of 0.5 centres the label in the page-axis BoxLayout.
        titleLabel.setAlignmentX(0.5f);
        return titleLabel;
    }

    private JLabel createExplanantionLabel()
    {
        explanationLabel = new JLabel();
        explanationLabel.setBorder(new EmptyBorder(5, 20, 5, 20));
        explanationLabel.setFont(fontFactory.getDefaultFont());
        explanationLabel.setAlignmentX(0.5f);
        return explanationLabel;
    }

    private JButton createPowerOffExitButton()
    {
        TextResource textResource = viewContext.getTextResource(TextResource.class);
        JButton powerOffExitButton = new JButton(textResource.robotPositionVerifiedCancel());
        powerOffExitButton.addActionListener(e -> {
            // Logging a fresh Exception records the stack trace of this power-off request.
            Log.error("Powering off", new Exception());
            controllerInterface.runScript("power off");
            // The unlock is added only for this one stored code; for any other code, or none, the
            // button just powers off and leaves.
            if(errorCode == ErrorCode.ROBOT_RESTARTED_AFTER_JOINT_POSITION_DISAGREEMENT)
                ControllerSocketSender.sendUnlockProtectiveStop();
            navigateBack();
        });
        return powerOffExitButton;
    }

    private JButton createAcknowledgeExitButton()
    {
        TextResource textResource = viewContext.getTextResource(TextResource.class);
        acknowledgeExitButton = new JButton(textResource.robotPositionVerifiedAction());
        acknowledgeExitButton.addActionListener(e -> {
                    // Acknowledging sends the unlock whatever error code was stored, then leaves
                    // the panel.
                    ControllerSocketSender.sendUnlockProtectiveStop();
                    navigateBack();
                }
        );
        return acknowledgeExitButton;
    }

    private JPanel createAcknowledgeAndPowerOffExitPanel()
    {
        JPanel acknowledgeAndPowerOffExitPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // Power-off is added before acknowledge, so in the right-aligned flow it sits to its left.
        acknowledgeAndPowerOffExitPanel.add(createPowerOffExitButton());
        acknowledgeAndPowerOffExitPanel.add(createAcknowledgeExitButton());
        acknowledgeAndPowerOffExitPanel.setBorder(new EmptyBorder(0, 0, 0, 25));
        return acknowledgeAndPowerOffExitPanel;
    }
}
