/*
 * Move-tab point strategy for values wrapped in ReturnValue. When asked for a position, it fills a
 * pose-typed ReturnValue with the robot's current tool pose, recomputed against an empty offset.
 * On entering, it hides joint target positions and shows the OK/Cancel panel. It offers no 3D
 * component and no shadow joint vector, so both getters return null.
 */
package com.ur.view.tcp.externalapi;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.JointPaintStrategy;
import com.ur.move.MoveTabPanel;
import com.ur.move.MoveTabPointStrategy;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.polyscope.visualizer.j3dcomponents.J3DComponent;

@Deprecated
public class QueryAnswerMoveTabPointStrategy implements MoveTabPointStrategy {
  @Override
  public boolean useStrategy(Object value) 
  {
    return value instanceof ReturnValue;
  }
  @SuppressWarnings("unchecked")
  @Override
  public void setPosition(Object value, RobotState robotState) 
  {
    // Values whose payload is not a Pose6d, including a null payload, are left unchanged.
    if (value instanceof ReturnValue
            && ((ReturnValue<?>) value).getValue() instanceof Pose6d)
    {
      ReturnValue<Pose6d> queryObject = (ReturnValue<Pose6d>) value;
      Pose6d pose = queryObject.getValue();
      
      /*
       * Remove any modified tool offset that was modified outside of the program 
       * which we do not want to take into accounts when getting the currentTool pose
       */
      Pose6d currentToolPose = new Pose6d(robotState.tool);
      // The tool pose is copied into a new Pose6d first, so the transform does not work on the
      // robot state's own object.
      Pose6d modifiedToolPose = Pose6dTransformUtils.getPoseWithModifiedOffset(
              currentToolPose, robotState.tcpOffset, new Pose6d());
      pose.set(modifiedToolPose);

      // The pose was already updated in place by the previous line; setValue is still needed
      // because it raises the set flag, so isSet reports true afterwards.
      queryObject.setValue(pose);
    }
  }
  @Override
  public void onEnter(final Object value, final JointPaintStrategy paintJointsStrategy, final MoveTabPanel panel)
  {
    paintJointsStrategy.hideTargetPositions();
    panel.showOkCancelPanel();
  }
  @Override
  public void onExit() {}
  @Override
  public JointPositionVector getShadowJPV(Object value)
  {
    return null;
  }
  @Override
  public boolean hasVisualComponent() {return false;}
  @Override
  public J3DComponent getComponent()
  {
    return null;
  }
}
