/*
 * Stand-in for the renderer's finger-drag camera control of a 3D view; the stand-in canvas has no camera to turn.
 */
package com.ur.polyscope.visualizer.canvasbehavior;

import com.ur.polyscope.visualizer.canvas.RobotCanvas3D;

public class URCanvas3DFingerDragViewShifter {

    public URCanvas3DFingerDragViewShifter(RobotCanvas3D canvas) {
    }
}
