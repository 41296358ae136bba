/*
 * Stand-in for the renderer's factory of 3D robot views: makes stand-in canvases.
 */
package com.ur.polyscope.visualizer.canvas;

public class RobotCanvas3DFactory {

    /** The view with the robot drawn in metal. */
    public RobotCanvas3D buildMetalRobot() {
        return new RobotCanvas3D();
    }

    /** The view that shows a robot position. */
    public RobotCanvas3D buildPositionRobot() {
        return new RobotCanvas3D();
    }
}
