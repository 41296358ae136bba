package com.ur.view.hmc;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

import javax.vecmath.Point3d;

public interface JointControllerRPC {

    /**
     * Request the joint positions from hmc
     */
    JointPositionVector getRealJointPositions();

    JointPositionVector getSimJointPositions();

    /**
     * Get the joint path
     *
     * @param fromNode
     * @param toNode
     * @param point_spacing
     * @return
     */
    Point3d[] getJointPath( ControllerInterfacePositionNode fromNode, ControllerInterfacePositionNode toNode, double point_spacing );

    /**
     * Get the blend path from hmc
     *
     * @param blend
     * @param pointspacing
     * @return
     */
    Point3d[] getBlendPath( ControllerInterfaceBlend blend, double pointspacing );

    /**
     * @param jpv joint position vector
     * @return the pose of the tool center point
     */
    Pose6d getTCPPose( JointPositionVector jpv );

}
