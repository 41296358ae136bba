/*
 * The auto-move screen: while the user holds the Auto button the robot moves to the target it was
 * entered with; once there the screen goes back, and plays the program when asked to.
 */
package com.ur.move.automove;

import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.KinematicsController;
import com.ur.swing.CardPanel;

import gui.polyscope.DashBoard;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public class AutoMoveTab extends CardPanel {

    /**
     * A joint counts as arrived when it is within 0.001 rad of its target.
     */
    static final double ARRIVED_EPSILON = 0.001;

    private final MoveRobotControllerRPC moveRobotControllerRPC;
    private final KinematicsController kinematicsController;
    private final JLabel titleLabel = new JLabel();
    /**
     * A Swing Timer fires on the event thread every 200 ms, which lets checkArrival touch the
     * screen.
     */
    private final Timer arrivalCheck = new Timer(200, e -> checkArrival());
    private JointPositionVector target;
    private boolean playWhenThere;

    @Inject
    public AutoMoveTab(MoveRobotControllerRPC moveRobotControllerRPC, KinematicsController kinematicsController, TextResource textResource) {
        this.moveRobotControllerRPC = moveRobotControllerRPC;
        this.kinematicsController = kinematicsController;
        JButton autoButton = new JButton(textResource.Auto());
        JButton cancelButton = new JButton(textResource.Cancel());
        // Mouse press and release are used instead of an action, so the robot moves only while the
        // button is held.
        autoButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                startMove();
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                stopMove();
            }
        });
        cancelButton.addActionListener(e -> navigateBack());
        JPanel buttons = new JPanel();
        buttons.add(autoButton);
        buttons.add(cancelButton);
        setLayout(new BorderLayout());
        add(new JLabel(textResource.tabAutomoveTitle()), BorderLayout.NORTH);
        add(titleLabel, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    @Override
    public void enter(Object data) {
        super.enter(data);
        // The data must be an AutoMoveTitleComposite; anything else throws ClassCastException.
        AutoMoveTitleComposite composite = (AutoMoveTitleComposite) data;
        titleLabel.setText(composite.getTitle());
        playWhenThere = composite.isPlayWhenThere();
        // Joint positions take precedence. A pose is turned into joint positions near the robot's
        // current ones, and a null result leaves startMove doing nothing.
        target = composite.getTargetJointPositions() != null ? composite.getTargetJointPositions()
                : kinematicsController.getInverseKinematics(composite.getTargetPose(), RobotState.getLatestRobotState().jointPosition);
    }

    @Override
    public Object exit() {
        stopMove();
        return super.exit();
    }

    void startMove() {
        // Each press sends the move again, starting from wherever the robot is.
        if (target != null && !target.isUndefined()) {
            moveRobotControllerRPC.sendMoveJProgram(target);
            arrivalCheck.start();
        }
    }

    void stopMove() {
        // The check only passes while a move is under way. After arrival the timer is already
        // stopped, so releasing the button or leaving the screen sends no stop.
        if (arrivalCheck.isRunning()) {
            arrivalCheck.stop();
            moveRobotControllerRPC.stop();
        }
    }

    private void checkArrival() {
        // Every joint must be within ARRIVED_EPSILON; for example, 1.5004 against a target of 1.5
        // passes, and 1.502 does not.
        if (RobotState.getLatestRobotState().jointPosition.epsilonEquals(target, ARRIVED_EPSILON)) {
            // The timer is stopped first, so the exit that navigateBack causes finds no move under
            // way and sends no stop before play.
            arrivalCheck.stop();
            navigateBack();
            if (playWhenThere) {
                DashBoard.play();
            }
        }
    }
}
