/*
 * The pose editor: shows the pose of the feature it was entered with as x, y, z (mm) and rx, ry,
 * rz (rad), and on OK moves the feature to the pose typed in, with the joint positions that reach
 * it near the robot's.
 */
package com.ur.move.poseeditor;

import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.Pose6d;
import com.ur.move.KinematicsController;
import com.ur.move.UpdateGeomPoseStrategy;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.polyscope.visualizer.geomfeature.ViewableGeomFeature;
import com.ur.swing.CardPanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FeaturePoseEditorPanelImpl extends CardPanel {

    /**
     * The fields follow the same index order as Pose6d's values.
     */
    private static final String[] LABELS = {"X (mm)", "Y (mm)", "Z (mm)", "RX (rad)", "RY (rad)", "RZ (rad)"};
    /**
     * Positions are shown in mm but kept in metres; rotations are not scaled.
     */
    private static final double MM_PER_M = 1000.0;

    private final UpdateGeomPoseStrategy updateGeomPoseStrategy;
    private final KinematicsController kinematicsController;
    private final JTextField[] fields = new JTextField[LABELS.length];

    @Inject
    public FeaturePoseEditorPanelImpl(UpdateGeomPoseStrategy updateGeomPoseStrategy, KinematicsController kinematicsController,
                                      TextResource textResource) {
        this.updateGeomPoseStrategy = updateGeomPoseStrategy;
        this.kinematicsController = kinematicsController;
        JPanel form = new JPanel(new GridLayout(0, 2));
        for (int i = 0; i < LABELS.length; i++) {
            fields[i] = new JTextField(10);
            form.add(new JLabel(LABELS[i]));
            form.add(fields[i]);
        }
        JButton ok = new JButton(textResource.OK());
        JButton cancel = new JButton(textResource.Cancel());
        ok.addActionListener(e -> apply());
        cancel.addActionListener(e -> navigateBack());
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        setLayout(new BorderLayout());
        add(form, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    @Override
    public void enter(Object data) {
        super.enter(data);
        // The data must be a ViewableGeomFeature, whose transform is turned into a pose.
        double[] pose = Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(((ViewableGeomFeature) data).getTransform()).asArray();
        for (int i = 0; i < fields.length; i++) {
            // For example, x = 0.25 m shows as "250.0", and rx = 1.57 shows as "1.57".
            fields[i].setText(String.valueOf(i < 3 ? pose[i] * MM_PER_M : pose[i]));
        }
    }

    /** The pose typed in; throws NumberFormatException for a field that is no number. */
    Pose6d typedPose() {
        double[] values = new double[fields.length];
        for (int i = 0; i < fields.length; i++) {
            // Surrounding spaces are trimmed, but an empty field still throws. For example, "250"
            // becomes 0.25 m.
            double value = Double.parseDouble(fields[i].getText().trim());
            values[i] = i < 3 ? value / MM_PER_M : value;
        }
        return new Pose6d(values);
    }

    private void apply() {
        try {
            Pose6d pose = typedPose();
            // The joint positions are solved near the robot's current ones and passed on as they
            // are, null included.
            updateGeomPoseStrategy.setPosition((ViewableGeomFeature) getDataObject(), pose,
                    kinematicsController.getInverseKinematics(pose, RobotState.getLatestRobotState().jointPosition));
            // The screen goes back only when every field parsed.
            navigateBack();
        } catch (NumberFormatException e) {
            // The screen stays open with the text of all fields selected, not just the one that
            // failed.
            for (JTextField each : fields) {
                each.selectAll();
            }
        }
    }
}
