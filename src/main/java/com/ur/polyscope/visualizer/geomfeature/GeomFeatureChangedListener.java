/*
 * Listens for a feature's pose (transform) changing.
 */
package com.ur.polyscope.visualizer.geomfeature;

public interface GeomFeatureChangedListener {

    void transformHasChanged(GeomFeature feature);
}
