/*
 * Stand-in for the renderer's camera behaviour of a 3D view (which feature the camera follows and
 * how far it zooms); the stand-in canvas has no camera.
 */
package com.ur.polyscope.visualizer.canvasbehavior;

import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;

public class ViewBehaviorWrapper {

    public ViewBehaviorWrapper(FeaturesLookup featuresLookup) {
    }
}
