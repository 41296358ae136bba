/*
 * Builds a MeasuredPosition from joints and an absolute tool pose. It derives the TCP offset that
 * carries the calibrated flange pose onto that tool pose.
 */
package gui.program.position;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.util.logging.Log;

import javax.media.j3d.Transform3D;
import javax.vecmath.Point3d;

public class MeasuredPositionFactory {

  public static MeasuredPosition createMeasuredPosition(JointPositionVector jointPositions, Point3d toolPosition, Point3d toolAxisAngle, KinematicsCalibration kinematicsCalibration){

    Transform3D tcpOffset;

    // Undefined joints get an identity offset and no calibration call, so kinematicsCalibration is
    // not used in that case.
    if (jointPositions.isUndefined()) {
      tcpOffset = new Transform3D();
    }
    else {
      Transform3D baseToTcpPose = Pose6dTransformUtils.getTransform3D(new Pose6d(toolPosition, toolAxisAngle));
      Transform3D baseToOutputFlange = kinematicsCalibration.getBaseToEnd(jointPositions);

      // tcpOffset = inverse(baseToOutputFlange) * baseToTcpPose
      try {
        // Example: a flange at identity rotation and x=0.5 with a tool pose at identity rotation
        // and x=0.6 gives an offset of a 0.1 translation along x. A failed inversion falls back to
        // an identity offset.
        tcpOffset = new Transform3D(baseToOutputFlange);
        tcpOffset.invert();
        tcpOffset.mul(baseToTcpPose);
      }
      catch (Exception e) {
        Log.error("Inversion of baseToOutputFlange transform failed in TCP computation", e);
        tcpOffset = new Transform3D();
      }
    }

    return new MeasuredPosition(jointPositions, tcpOffset, kinematicsCalibration);
  }

}
