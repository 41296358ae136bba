/*
 * Works out where a feature frame sits in base coordinates from a waypoint pose in base
 * coordinates and the same waypoint's pose in feature coordinates.
 */
package gui.program.persistence;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;

import javax.media.j3d.Transform3D;

public class WaypointNodeConversionHelper {

  /**
   * Calculates the base to feature transformation
   */
  public static Transform3D calculateBaseToFeatureTransformation(Pose6d pose, Pose6d waypointPoseInFeatureCoordinates) {
    Transform3D tBaseToFeatureTransform = new Transform3D();
    Transform3D tPoseToFeature = new Transform3D();
    tPoseToFeature.invert(Pose6dTransformUtils.getTransform3D(waypointPoseInFeatureCoordinates));
    // Result = T(pose) · T(featurePose)⁻¹, so multiplying the result by the feature-frame pose
    // gives back the base pose.
    tBaseToFeatureTransform.mul(Pose6dTransformUtils.getTransform3D(pose), tPoseToFeature);
    return tBaseToFeatureTransform;
  }

}
