/*
 * The robot base feature.
 */
package com.ur.polyscope.geomfeature;

public interface BaseSpatialFeature extends SpatialFeature {
}
