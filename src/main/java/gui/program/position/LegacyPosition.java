/*
 * A position stored as a joint vector plus an explicit tool position and axis-angle rotation, all
 * held directly rather than derived. The output flange pose is computed lazily from the joints via
 * HMC and adjusted with the latest robot state's TCP offset. It is cached until set or
 * resetOutputFlangePose clears it. Set methods copy values into the existing objects and notify
 * listeners.
 */
package gui.program.position;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.view.hmc.HMC;

import java.io.Serializable;

import javax.inject.Inject;
import javax.vecmath.Point3d;

public class LegacyPosition extends Position implements Serializable {
  private JointPositionVector jpv = new JointPositionVector();
  private Point3d toolPosition = new Point3d();
  private Point3d toolAxisAngle = new Point3d();

  /**
   * Cache for getOutputFlangePose; null means not yet computed or invalidated.
   */
  private Pose6d outputFlangePose = null;


  @Inject
  public LegacyPosition() {
  }


  public LegacyPosition(JointPositionVector jointPositionVector, Point3d toolPosition, Point3d toolAxisAngle) {
    set(jointPositionVector, toolPosition, toolAxisAngle);
  }


  public LegacyPosition(JointPositionVector jointPositionVector, Pose6d tool) {
    set(jointPositionVector, new Point3d(tool.getPos()), new Point3d(tool.getRot()));
  }


  public void resetOutputFlangePose() {
    outputFlangePose = null;
  }


  public void setOutputFlangePose(Pose6d outputFlangePose) {
    this.outputFlangePose = outputFlangePose;
  }


  /**
   * With an undefined joint vector nothing is computed and null is returned. The cache stays
   * empty, so a later call retries. The TCP offset is read only when the cache is filled, so later
   * robot-state changes are not seen until the cache is cleared.
   */
  @Override
  public Pose6d getOutputFlangePose() {
    if (outputFlangePose == null) {
      HMC hmc = new HMC();
      if (getJointPositionVector() != null && !getJointPositionVector().isUndefined()) {
        outputFlangePose = hmc.getTCPPose(getJointPositionVector());
      }
      if (outputFlangePose == null) {
        return null;
      }

      outputFlangePose = Pose6dTransformUtils.getPoseWithModifiedOffset(outputFlangePose, RobotState.getLatestRobotState().tcpOffset, new Pose6d());

    }
    return new Pose6d(outputFlangePose);
  }


  @Override
  public boolean isUndefined() {
    if (jpv == null) {
      return true;
    }
    else {
      return jpv.isUndefined();
    }
  }


  public void set(LegacyPosition position) {
    set(position.jpv, position.toolPosition, position.toolAxisAngle);
  }


  /**
   * Coordinates are copied field by field into the existing points, so the caller's points are not
   * aliased. References already handed out by getToolPosition and getToolAxisAngle see the new
   * values. The cache is cleared before notifying, so listeners asking for the flange pose get a
   * recomputed one.
   */
  public void set(JointPositionVector jointPositionVector, Point3d toolPosition, Point3d toolAxisAngle) {
    jpv.set(jointPositionVector);
    this.toolPosition.x = toolPosition.x;
    this.toolPosition.y = toolPosition.y;
    this.toolPosition.z = toolPosition.z;
    this.toolAxisAngle.x = toolAxisAngle.x;
    this.toolAxisAngle.y = toolAxisAngle.y;
    this.toolAxisAngle.z = toolAxisAngle.z;
    outputFlangePose = null;
    notifyListeners();
  }


  @Override
  public JointPositionVector getJointPositionVector() {
    if (jpv == null) {
      jpv = new JointPositionVector();
    }
    return jpv;
  }


  @Override
  public Point3d getToolPosition() {
    // Returns the live internal point, so changing it alters this position without clearing the
    // cache or notifying listeners.
    return toolPosition;
  }


  @Override
  public Point3d getToolAxisAngle() {
    return toolAxisAngle;
  }


  /**
   * Copies the joints and both points but not the cached flange pose, which the clone recomputes
   * on demand.
   */
  @Override
  public LegacyPosition clone() {
    LegacyPosition newPos = new LegacyPosition();
    newPos.jpv = new JointPositionVector(jpv);
    newPos.toolPosition = new Point3d(toolPosition);
    newPos.toolAxisAngle = new Point3d(toolAxisAngle);
    return newPos;
  }


  /**
   * Equality and hashCode both use the joints and the two tool points and ignore the cached flange
   * pose.
   */
  @Override
  public boolean equals(Object o) {

    if (o instanceof LegacyPosition) {
      LegacyPosition other = (LegacyPosition)o;
      boolean result = true;
      result &= EqualsUtil.equals(jpv, other.jpv);
      result &= EqualsUtil.equals(toolPosition, other.toolPosition);
      result &= EqualsUtil.equals(toolAxisAngle, other.toolAxisAngle);
      return result;
    }
    return false;
  }


  @Override
  public int hashCode() {
    int result = 23;
    result = 31*result + (jpv == null ? 0 : jpv.hashCode());
    result = 31*result + (toolPosition == null ? 0 : toolPosition.hashCode());
    result = 31*result + (toolAxisAngle == null ? 0 : toolAxisAngle.hashCode());
    return result;
  }
}
