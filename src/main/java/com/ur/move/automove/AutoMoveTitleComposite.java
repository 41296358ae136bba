/*
 * What the auto-move screen is entered with: the target (a tool pose or joint positions), the
 * title of what is moved to, and whether the program plays once the robot is there.
 */
package com.ur.move.automove;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

public class AutoMoveTitleComposite {

    private final Pose6d targetPose;
    private final JointPositionVector targetJointPositions;
    private final String title;
    private final boolean playWhenThere;

    public AutoMoveTitleComposite(Pose6d targetPose, String title) {
        this(targetPose, null, title, false);
    }

    public AutoMoveTitleComposite(JointPositionVector targetJointPositions, String title, boolean playWhenThere) {
        this(null, targetJointPositions, title, playWhenThere);
    }

    private AutoMoveTitleComposite(Pose6d targetPose, JointPositionVector targetJointPositions, String title, boolean playWhenThere) {
        this.targetPose = targetPose;
        this.targetJointPositions = targetJointPositions;
        this.title = title;
        this.playWhenThere = playWhenThere;
    }

    /** The target tool pose, or null when the target is given as joint positions. */
    public Pose6d getTargetPose() {
        return targetPose;
    }

    /** The target joint positions, or null when the target is given as a tool pose. */
    public JointPositionVector getTargetJointPositions() {
        return targetJointPositions;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlayWhenThere() {
        return playWhenThere;
    }
}
