/*
 * Limits of the robot's tool: the largest tilt angle (radians) a force frame may have.
 */
package com.ur.polyscope.robot.configuration;

public class RobotTool {

    public double getMaxAngle() {
        return Math.PI / 2;
    }
}
