/*
 * Something that holds a feature reference and takes the reference's substitute when the reference is replaced.
 */
package com.ur.polyscope.geomfeature;

public interface FeatureInternal<T extends SpatialFeature> {

    void setFeatureRef(SpatialFeatureReference<T> reference);
}
