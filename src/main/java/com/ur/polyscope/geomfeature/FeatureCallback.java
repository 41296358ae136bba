/*
 * Told when a feature that was created while an installation was under way becomes a real feature.
 */
package com.ur.polyscope.geomfeature;

public interface FeatureCallback {

    void onFinalize(PoseSpatialFeature feature);
}
