/*
 * Finds the joint positions that put the tool at a pose, near given joint positions, also for a
 * given TCP offset; null when the pose cannot be reached.
 */
package com.ur.polyscope.viewfacade.move;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.InverseKinematicProvider;

public interface InverseKinematicProviderExt extends InverseKinematicProvider {

    JointPositionVector getInverseKinematics(Pose6d pose, JointPositionVector nearJointPositions, Pose6d tcpOffset,
                                             boolean logNoSolutionFound);
}
