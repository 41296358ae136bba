/*
 * Where the 3D views place their camera for the robot: around the whole robot and around its base.
 */
package com.ur.polyscope.robot.configuration;

public class RobotDraw3D {

    public double getCameraAngle() {
        return 0.5;
    }

    public double getCameraHeight() {
        return 0.8;
    }

    public double getCameraDistance() {
        return 2.5;
    }

    public double getBaseCameraOffset() {
        return 0.0;
    }

    public double getBaseCameraHeight() {
        return 0.3;
    }

    public double getBaseCameraDistance() {
        return 1.5;
    }
}
