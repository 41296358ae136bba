/*
 * A position that the user asked for on the pose editor: the tool pose and the joint positions
 * that reach it.
 */
package com.ur.move.poseeditor;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

public class PoseRequest {

    private final Pose6d targetToolPose;
    private final JointPositionVector targetJointPosition;

    public PoseRequest(Pose6d targetToolPose, JointPositionVector targetJointPosition) {
        this.targetToolPose = targetToolPose;
        this.targetJointPosition = targetJointPosition;
    }

    public Pose6d getTargetToolPose() {
        return targetToolPose;
    }

    public JointPositionVector getTargetJointPosition() {
        return targetJointPosition;
    }
}
