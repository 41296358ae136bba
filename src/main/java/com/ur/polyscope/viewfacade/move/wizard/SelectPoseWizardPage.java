/*
 * A wizard page on which the user teaches one pose: it shows the page's own top part, a
 * description, an illustration and the 3D view of the robot, with a button that goes to the move
 * screen to pick the pose and one that moves the robot back to the pose taught. Next is enabled once
 * a pose is taught.
 */
package com.ur.polyscope.viewfacade.move.wizard;

import com.ur.i18n.TextResource;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.legacy.MoveRequester;
import com.ur.polyscope.move.legacy.PositionRequester;
import com.ur.polyscope.visualizer.canvas.VisualizerFactory;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.wizard.AbstractWizardPage;
import com.ur.swing.wizard.ButtonEvent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Holds the taught pose, its joint positions and its TCP offset; a subclass supplies the top
 * component and may extend setPoseAndJointPositionVector and updateComponents to show the pose.
 */
public abstract class SelectPoseWizardPage extends AbstractWizardPage {

    protected final ViewContext viewContext;
    private final Component robotCanvas3D;
    private final CardPanel cardPanel;
    private final MoveRequester moveRequester;
    private final JPanel canvasPanel = new JPanel(new BorderLayout());
    private final JButton moveHereButton;
    /**
     * Null until a pose is taught; Next is enabled only when it is set.
     */
    private Pose6d pose;
    private JointPositionVector jointPositionVector;
    private Pose6d tcpOffset;

    protected SelectPoseWizardPage(String title, ViewContext viewContext, VisualizerFactory visualizerFactory,
                                   Component robotCanvas3D, String description, Icon illustrationIcon, CardPanel cardPanel,
                                   final PositionRequester positionRequester, MoveRequester moveRequester) {
        super(title);
        this.viewContext = viewContext;
        this.robotCanvas3D = robotCanvas3D;
        this.cardPanel = cardPanel;
        this.moveRequester = moveRequester;
        TextResource textResource = (TextResource) viewContext.getTextResource(TextResource.class);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // createTopComponent runs inside this constructor, before the subclass's own fields are
        // initialised, so it must not rely on them.
        add(createTopComponent());
        add(toHTMLFormattedJLabel(description));
        JPanel illustrationAndView = new JPanel(new BorderLayout());
        illustrationAndView.add(new JLabel(illustrationIcon), BorderLayout.WEST);
        illustrationAndView.add(canvasPanel, BorderLayout.CENTER);
        add(illustrationAndView);

        JButton setPointButton = new JButton(textResource.teachThisPoint());
        // The requester flips the card panel away to pick a position and then calls back; the
        // callback stores the values first so that updateComponents and setupWizardButtons see
        // them.
        setPointButton.addActionListener(event -> positionRequester.requestPosition(cardPanel.getFlipManager(),
                (pose, jointPositions, tcpOffset) -> {
                    setPoseAndJointPositionVector(pose, jointPositions, tcpOffset);
                    updateComponents();
                    setupWizardButtons();
                }));
        moveHereButton = new JButton(textResource.moveRobotHere());
        // Reads jointPositionVector when clicked, so it moves to the latest taught joints.
        moveHereButton.addActionListener(event -> this.moveRequester.moveTo(cardPanel.getFlipManager(), jointPositionVector));
        JPanel buttons = new JPanel(new FlowLayout());
        buttons.add(setPointButton);
        buttons.add(moveHereButton);
        add(buttons);
        // Starts disabled because nothing is taught yet; updateComponents enables it once joint
        // positions exist.
        moveHereButton.setEnabled(false);
    }

    /** The part shown above the description. */
    protected abstract JComponent createTopComponent();

    /** Takes the pose the user taught; the page shows it once a subclass has taken it too. */
    protected void setPoseAndJointPositionVector(Pose6d pose, JointPositionVector jointPositionVector, Pose6d tcpOffset) {
        this.pose = pose;
        this.jointPositionVector = jointPositionVector;
        this.tcpOffset = tcpOffset;
    }

    protected void updateComponents() {
        // Keyed to the joint positions rather than the pose, since moveTo is given the joint
        // positions; a callback with a pose but null joints enables Next but not this button.
        moveHereButton.setEnabled(jointPositionVector != null);
    }

    @Override
    public void setupWizardButtons() {
        fireButtonEvent(pose == null ? ButtonEvent.ButtonEventType.DISABLE_BUTTON : ButtonEvent.ButtonEventType.ENABLE_BUTTON,
                AbstractWizardPage.BUTTON_NEXT);
        // Previous is always allowed from this page, and Finish never is.
        fireButtonEvent(ButtonEvent.ButtonEventType.ENABLE_BUTTON, AbstractWizardPage.BUTTON_PREV);
        fireButtonEvent(ButtonEvent.ButtonEventType.DISABLE_BUTTON, AbstractWizardPage.BUTTON_FINISH);
    }

    @Override
    public void enter(Object data) {
        // The canvas is handed in from outside and is added on every entry; Swing takes a
        // component out of its previous parent when it is added, so the same canvas can move
        // between pages.
        canvasPanel.add(robotCanvas3D, BorderLayout.CENTER);
        updateComponents();
        setupWizardButtons();
    }

    @Override
    public Object exit() {
        // The page gives no data when it is left.
        return null;
    }
}
