/*
 * Moves the robot of a 3D view to a joint position (queued on the view).
 */
package com.ur.polyscope.visualizer.canvas;

import com.ur.monitor.model.JointPositionVector;

public class UpdateRobotGraphicsRunnable implements Runnable {
    private final RobotCanvas3D canvas;
    private final JointPositionVector jointPositions;

    public UpdateRobotGraphicsRunnable(RobotCanvas3D canvas, JointPositionVector jointPositions) {
        this.canvas = canvas;
        this.jointPositions = jointPositions;
    }

    @Override
    public void run() {
        canvas.setJointAngleVector(jointPositions);
    }
}
