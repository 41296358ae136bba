/*
 * Finds the features of the current installation.
 */
package com.ur.polyscope.visualizer.geomfeature;

public interface FeaturesLookup {

    ISetupFeatureContainerNode getFeatureContainer();

    /** The top-level feature of this name (a point of a line or plane is not one). */
    GeomFeature dereferenceByTopLevelFeature(String name);
}
