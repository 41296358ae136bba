/*
 * Walks the program tree breadth-first. Each fixed waypoint under a motion not defined by joint
 * angles gets inverse kinematics solved for its pose, with the TCP offset changed to the
 * controller's current one. The new joints are stored as a measured position tagged with the given
 * calibration. Other nodes, non-fixed waypoints, and waypoints without a parent or under
 * joint-angle moves are left as they are. The method always returns true.
 */
package gui.program.calibration;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.nodes.move.PositionType;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.viewfacade.move.InverseKinematicProviderExt;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;

import gui.program.MotionDefiningNode;
import gui.program.ProgramRootNode;
import gui.program.position.MeasuredPosition;
import gui.program.position.WaypointNode;

import java.util.Enumeration;

import javax.inject.Inject;

public class ProgramCorrectionKinematicStrategyImpl implements ProgramCorrectionKinematicStrategy
{
   private final InverseKinematicProviderExt inverseKinematicProviderExt;

   @Inject
   public ProgramCorrectionKinematicStrategyImpl(InverseKinematicProviderExt inverseKinematicProviderExt)
   {
      this.inverseKinematicProviderExt = inverseKinematicProviderExt;
   }

   @Override
   public boolean prepareProgramKinematicsCalibrationForCorrection(ProgramRootNode program, KinematicsCalibration calibrationToUse)
   {
      // Every node is visited, but only WaypointNode instances are handled.
      Enumeration<?> nodes = program.breadthFirstEnumeration();
      while (nodes.hasMoreElements())
      {
         Object node = nodes.nextElement();
         if (node instanceof WaypointNode)
         {
            WaypointNode waypointNode = ((WaypointNode) node);
            MotionDefiningNode parent = waypointNode.getMotionDefiningNode();
            if (waypointNode.getPositionNodeType() == PositionNodeType.FIXED)
            {
               JointPositionVector jpvOriginal = waypointNode.getJointPositionVector();
               // The cast requires a fixed waypoint's position reference to be a MeasuredPosition;
               // anything else throws ClassCastException.
               Pose6d targetTCPOffset = ((MeasuredPosition) (waypointNode.getPositionReferenceClone())).getTCPOffset();
               if (parent != null && parent.getPositionType() != PositionType.JOINT_ANGLES)
               {
                  Pose6d pose = waypointNode.getPose6d();
                  Pose6d controllerTCPOffset = RobotState.getLatestRobotState().tcpOffset;
                  // Align TCP
                  Pose6d targetToolPoseForControllerTCPOffset = Pose6dTransformUtils.getPoseWithModifiedOffset(pose, targetTCPOffset, controllerTCPOffset);

                  // The original joint vector is supplied alongside the target pose.
                  JointPositionVector jpvNew = inverseKinematicProviderExt
                        .getInverseKinematics(targetToolPoseForControllerTCPOffset, jpvOriginal);
                  if (jpvNew == null)
                  {
                     // When no solution is returned, a default-constructed joint vector is stored
                     // in its place.
                     jpvNew = new JointPositionVector();
                  }

                  // The new position keeps the waypoint's recorded TCP offset as its transform and
                  // carries the calibration passed in.
                  waypointNode.setPosition(new MeasuredPosition(jpvNew, Pose6dTransformUtils.getTransform3D(targetTCPOffset), calibrationToUse));
               }
            }
         }
      }

      return true;
   }
}
