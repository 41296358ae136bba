/*
 * Keeps feature references up to date for their holders (renames, replacements).
 */
package com.ur.polyscope.geomfeature.owner;

import com.ur.polyscope.geomfeature.FeatureInternal;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeatureReference;

public interface FeatureReferenceOwnerManager {

    <T extends SpatialFeature> void registerReferenceOwner(FeatureInternal<T> featureInternal, SpatialFeatureReference<T> reference);
}
