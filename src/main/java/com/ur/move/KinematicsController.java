/*
 * Forward and inverse kinematics as the controller computes them.
 */
package com.ur.move;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

public interface KinematicsController {

    Pose6d getTCPPose(JointPositionVector jointPositions);

    JointPositionVector getInverseKinematics(Pose6d pose, JointPositionVector nearJointPositions);
}
