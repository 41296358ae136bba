/*
 * Stand-in for the renderer's factory of 3D views: makes stand-in canvases.
 */
package com.ur.polyscope.visualizer.canvas;

import java.awt.Component;

public class VisualizerFactory {

    public Component createCanvas() {
        return new RobotCanvas3D();
    }

    public void setDebugName(Component canvas, String name) {
        ((RobotCanvas3D) canvas).setDebugName(name);
    }
}
