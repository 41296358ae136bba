/*
 * Stand-in for the renderer's per-frame zoom update of a 3D view; the stand-in canvas has no camera to update.
 */
package com.ur.polyscope.visualizer.canvasbehavior;

public class UpdateZoomInCanvas implements Runnable {

    public UpdateZoomInCanvas(ViewBehaviorWrapper viewBehavior) {
    }

    @Override
    public void run() {
    }
}
