/*
 * Finds the joint positions that reach a tool pose, nearest to given joint positions; null when
 * none does.
 */
package com.ur.polyscope.move;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

public interface InverseKinematicProvider {
    JointPositionVector getInverseKinematics(Pose6d pose, JointPositionVector nearJointPositions);
}
