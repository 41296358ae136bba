package com.ur.view.hmc;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

import javax.vecmath.Point3d;

/**
 * Kinematics related calls to the controller
 */
public interface KinematicsControllerRPC {

    /**
     * Gets the status flags of the kinematics
     */
    int getKinematicFlags();

    /**
     * @param pose any pose in cartesian space
     * @param nearJpv generally, the joint position vector of the previous target
     * @return the joint positions that will make the TCP of the robot get to the given target pose, as
     * near as possible to the given JointPositionVector 'nearJpv'
     */
    JointPositionVector getInverseKinematics( Pose6d pose, JointPositionVector nearJpv );
    /**
     * @param pos target position
     * @param axisAngle target rotation as axis angle
     * @param nearJpv joint positions the result should be near to
     * @return the joint positions reaching the target
     */
    JointPositionVector getInverseKinematics( Point3d pos, Point3d axisAngle, JointPositionVector nearJpv );

    /**
     * @param targetPose
     * @param qStart start joint positions
     * @param qTarget target joint positions
     * @return whether the target can be reached by a linear move
     */
    boolean canBeReachByMoveL( Pose6d targetPose, JointPositionVector qStart, JointPositionVector qTarget );

}
