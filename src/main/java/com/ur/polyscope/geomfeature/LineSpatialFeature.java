/*
 * A line feature, defined by two points.
 */
package com.ur.polyscope.geomfeature;

public interface LineSpatialFeature extends SpatialFeature {

    PoseSpatialFeature getPointOne();

    PoseSpatialFeature getPointTwo();
}
