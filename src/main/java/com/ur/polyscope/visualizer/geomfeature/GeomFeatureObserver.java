/*
 * Listens for features being added to or removed from the installation, renamed, or changing
 * between plain feature and variable.
 */
package com.ur.polyscope.visualizer.geomfeature;

public interface GeomFeatureObserver {

    void nameChanged(GeomFeature feature, String oldName, String newName);

    void typeChanged(GeomFeature feature);

    void added(Iterable<GeomFeature> features);

    void removed(Iterable<GeomFeature> features);
}
