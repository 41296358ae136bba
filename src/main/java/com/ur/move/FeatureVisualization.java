/*
 * The feature that a 3D view draws beside the robot: it follows the feature last given.
 */
package com.ur.move;

import com.ur.polyscope.visualizer.geomfeature.ViewableGeomFeature;

public class FeatureVisualization {

    private ViewableGeomFeature feature;

    public void setPosition(ViewableGeomFeature feature) {
        this.feature = feature;
    }

    public ViewableGeomFeature getFeature() {
        return feature;
    }
}
