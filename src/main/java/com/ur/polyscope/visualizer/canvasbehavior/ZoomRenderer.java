/*
 * Stand-in for the renderer's zoom buttons drawn on a 3D view; the stand-in canvas has no camera to zoom.
 */
package com.ur.polyscope.visualizer.canvasbehavior;

import com.ur.polyscope.visualizer.j3dcomponents.J3DComponent;

import java.awt.Component;

public class ZoomRenderer implements J3DComponent {

    public ZoomRenderer(Component canvas, ViewBehaviorWrapper viewBehavior) {
    }
}
