/*
 * A plane feature, defined by three points.
 */
package com.ur.polyscope.geomfeature;

public interface PlaneSpatialFeature extends SpatialFeature {

    PoseSpatialFeature getPointOne();

    PoseSpatialFeature getPointTwo();

    PoseSpatialFeature getPointThree();
}
