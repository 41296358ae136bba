/*
 * A reference by name to a feature.
 */
package com.ur.polyscope.geomfeature;

public interface SpatialFeatureReference<T extends SpatialFeature> {

    String getKey();

    /** The feature of this name in the installation that is being created or loaded (else the current one). */
    T dereferenceInUnderwayInstallation();
}
