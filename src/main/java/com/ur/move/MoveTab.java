/*
 * The move screen: shows the robot's position and jogs its joints. Entered with a point to teach,
 * it lets the first bound MoveTabPointStrategy that accepts the point set it from the robot's
 * state when the user presses OK.
 */
package com.ur.move;

import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.swing.CardPanel;
import com.ur.util.event.EventNotificationService;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.SwingUtilities;

public class MoveTab extends CardPanel implements JointPaintStrategy {

    /**
     * Five degrees is about 0.0873 rad per jog press.
     */
    static final double JOG_STEP = Math.toRadians(5);

    private final List<MoveTabPointStrategy> strategies;
    private final ControllerInterface controllerInterface;
    private final MoveTabPanel panel;
    private MoveTabPointStrategy strategy;

    @Inject
    public MoveTab(Set<MoveTabPointStrategy> strategies, ControllerInterface controllerInterface, TextResource textResource) {
        // The list follows the set's iteration order, and that order decides which strategy wins
        // when more than one accepts a point.
        this.strategies = new ArrayList<MoveTabPointStrategy>(strategies);
        this.controllerInterface = controllerInterface;
        // The panel's OK button calls accept, Cancel calls navigateBack, and each jog button calls
        // jog.
        this.panel = new MoveTabPanel(textResource, this::accept, this::navigateBack, this::jog);
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
    }

    @Override
    public void enter(Object data) {
        super.enter(data);
        // State left from the previous entry is cleared, so no earlier strategy or target is
        // reused. OK and Cancel stay hidden unless the chosen strategy shows them in onEnter.
        strategy = null;
        panel.hideOkCancelPanel();
        panel.setTarget(null);
        for (MoveTabPointStrategy each : strategies) {
            // With null data no strategy is chosen; otherwise only the first strategy that accepts
            // is used.
            if (data != null && each.useStrategy(data)) {
                strategy = each;
                JointPositionVector shadow = each.getShadowJPV(data);
                panel.setTarget(shadow == null ? null : shadow.toString());
                each.onEnter(data, this, panel);
                break;
            }
        }
        // The latest state is shown at once, and later updates are posted to the Swing event
        // thread through invokeLater.
        panel.show(RobotState.getLatestRobotState());
        EventNotificationService.register(this, RobotStateListener.class,
                (RobotStateListener) state -> SwingUtilities.invokeLater(() -> panel.show(state)));
    }

    @Override
    public Object exit() {
        // This unregisters what enter registered, so the panel gets no updates after the screen is
        // left.
        EventNotificationService.unregister(this, RobotStateListener.class);
        if (strategy != null) {
            strategy.onExit();
        }
        return super.exit();
    }

    @Override
    public void hideTargetPositions() {
        panel.setTarget(null);
    }

    private void accept() {
        if (strategy != null) {
            // The point is set from the robot's state at the moment OK is pressed. Without a
            // strategy, OK only goes back.
            strategy.setPosition(getDataObject(), RobotState.getLatestRobotState());
        }
        navigateBack();
    }

    /** Moves one joint a step from where the robot is. */
    void jog(int joint, int direction) {
        // The vector is cloned so that the shared latest state is not changed.
        JointPositionVector target = RobotState.getLatestRobotState().jointPosition.clone();
        // For example, joint 1 at 1.0 rad with direction -1 becomes 1.0 - 0.0873 = 0.9127 rad.
        target.setJoint(joint, target.getJoint(joint) + direction * JOG_STEP);
        // The vector's toString gives the script list form that movej expects; runScript's result
        // is ignored.
        controllerInterface.runScript("def jog():\n  movej(" + target + ", a=1.4, v=0.5)\nend\n");
    }
}
