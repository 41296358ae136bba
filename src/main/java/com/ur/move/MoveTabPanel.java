/*
 * The content of the move screen: the robot's joint positions and tool pose, buttons that jog each
 * joint, and the OK and Cancel buttons that a point strategy shows when a point is being taught.
 */
package com.ur.move;

import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointType;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.function.BiConsumer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MoveTabPanel extends JPanel {

    private final JLabel[] jointLabels = new JLabel[JointType.values().length];
    private final JLabel toolLabel = new JLabel();
    private final JLabel targetLabel = new JLabel();
    private final JPanel okCancelPanel = new JPanel();

    /** jog is told the joint index and the direction (+1 or -1) of each jog button press. */
    public MoveTabPanel(TextResource textResource, Runnable ok, Runnable cancel, BiConsumer<Integer, Integer> jog) {
        super(new BorderLayout());
        JPanel joints = new JPanel(new GridLayout(0, 4));
        for (JointType each : JointType.values()) {
            final int index = each.ordinal();
            jointLabels[index] = new JLabel();
            JButton minus = new JButton("-");
            JButton plus = new JButton("+");
            minus.addActionListener(e -> jog.accept(index, -1));
            plus.addActionListener(e -> jog.accept(index, 1));
            joints.add(new JLabel(textResource.joint(each)));
            joints.add(minus);
            joints.add(jointLabels[index]);
            joints.add(plus);
        }
        JPanel info = new JPanel(new GridLayout(0, 1));
        info.add(toolLabel);
        info.add(targetLabel);
        JButton okButton = new JButton(textResource.OK());
        JButton cancelButton = new JButton(textResource.Cancel());
        okButton.addActionListener(e -> ok.run());
        cancelButton.addActionListener(e -> cancel.run());
        okCancelPanel.add(okButton);
        okCancelPanel.add(cancelButton);
        okCancelPanel.setVisible(false);
        add(joints, BorderLayout.CENTER);
        add(info, BorderLayout.NORTH);
        add(okCancelPanel, BorderLayout.SOUTH);
    }

    public void showOkCancelPanel() {
        okCancelPanel.setVisible(true);
    }

    void hideOkCancelPanel() {
        okCancelPanel.setVisible(false);
    }

    void setTarget(String target) {
        targetLabel.setText(target == null ? "" : target);
        targetLabel.setVisible(target != null);
    }

    /** Shows the joint angles in degrees and the tool pose of the given state. */
    void show(RobotState robotState) {
        for (int i = 0; i < jointLabels.length; i++) {
            jointLabels[i].setText(String.format("%.2f\u00b0", Math.toDegrees(robotState.jointPosition.getJoint(i))));
        }
        toolLabel.setText(robotState.tool.toString());
    }
}
