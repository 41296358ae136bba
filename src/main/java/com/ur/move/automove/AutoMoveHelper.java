/*
 * Decides whether the robot may be moved to a target automatically: it must be running, and the
 * target must be reachable.
 */
package com.ur.move.automove;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.Pose6d;
import com.ur.move.KinematicsController;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.view.constants.dev.RobotMode;

import javax.inject.Inject;
import javax.media.j3d.Transform3D;

public class AutoMoveHelper {

    private final KinematicsController kinematicsController;

    @Inject
    AutoMoveHelper(KinematicsController kinematicsController) {
        this.kinematicsController = kinematicsController;
    }

    public boolean isReadyToTransitionToAutoMove(Transform3D target) {
        RobotState robotState = RobotState.getLatestRobotState();
        if (robotState.robotMode != RobotMode.RUNNING) {
            return false;
        }
        Pose6d pose = Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(target);
        return kinematicsController.getInverseKinematics(pose, robotState.jointPosition) != null;
    }
}
