/*
 * A position defined by joint angles, a kinematics calibration and a TCP offset transform. The
 * flange and tool poses are computed from these on each call rather than stored. The flange pose
 * is the calibration's base-to-end transform; the tool pose multiplies that by the TCP offset. A
 * second, origin calibration lets the flange pose be computed with the original calibration even
 * after setCalibration replaces the current one.
 */
package gui.program.position;

import com.ur.lang.EqualsUtil;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;

import javax.inject.Inject;
import javax.media.j3d.Transform3D;
import javax.vecmath.Point3d;

public class MeasuredPosition extends Position {
  private JointPositionVector jpv = new JointPositionVector();
  private Transform3D tcpOffset = new Transform3D();
  private KinematicsCalibration calibration;
  private KinematicsCalibration originRobotCalibration;

  /**
   * Both calibrations come from the recipe's last provider through two separate get() calls.
   */
  @Inject
  public MeasuredPosition(@Source(KinematicsCalibration.class) Recipe<KinematicsCalibration> calibrationRecipe) {
    calibration = calibrationRecipe.lastProvider().get();
    originRobotCalibration = calibrationRecipe.lastProvider().get();
  }


  /**
   * An identity TCP offset makes the tool pose equal the flange pose.
   */
  public MeasuredPosition(JointPositionVector jointPositionVector, KinematicsCalibration calibration) {
    Transform3D newTcpOffset = new Transform3D();
    this.originRobotCalibration = calibration;
    set(jointPositionVector, newTcpOffset, calibration);
  }


  public MeasuredPosition(JointPositionVector jointPositionVector, Transform3D tcpOffset, KinematicsCalibration calibration) {
    this.originRobotCalibration = calibration;
    set(jointPositionVector, tcpOffset, calibration);
  }

  /**
   * Notifies only when the offset actually changes, so a second call against an identity offset
   * does nothing.
   */
  public void removeTcpOffset(){
    Transform3D transform3D = new Transform3D();

    if(!transform3D.equals(tcpOffset)){
      tcpOffset = transform3D;
      notifyListeners();
    }

  }


  /**
   * Without a calibration this returns an all-NaN pose rather than null, while the tool getters
   * return the origin point.
   */
  @Override
  public Pose6d getOutputFlangePose() {
    if (calibration != null){
      Transform3D baseToOutputFlange = calibration.getBaseToEnd(jpv);
      return Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(baseToOutputFlange);
    }
    else
    {
      return new Pose6d(Double.NaN, Double.NaN, Double.NaN, Double.NaN, Double.NaN, Double.NaN );
    }
  }

  /**
   * Same computation, but with originRobotCalibration, which setCalibration does not change.
   */
  public Pose6d getOuputFlangePoseUsingOriginCalibration(){
    if(originRobotCalibration != null){
      Transform3D baseToOutputFlange = originRobotCalibration.getBaseToEnd(jpv);
      return Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(baseToOutputFlange);
    } else {
      return new Pose6d(Double.NaN, Double.NaN, Double.NaN, Double.NaN, Double.NaN, Double.NaN );
    }
  }


  @Override
  public boolean isUndefined() {
    if ((jpv != null) && (!jpv.isUndefined())) {
      return false;
    }
    return true;
  }


  /**
   * Copies another position's joints but reuses its tcpOffset and calibration objects. This
   * position's origin calibration is left as it was.
   */
  public void set(MeasuredPosition position) {
    set(position.jpv, position.tcpOffset, position.calibration);
  }


  /**
   * The joint vector is copied, while tcpOffset and calibration are stored by reference.
   */
  private void set(JointPositionVector jpv, Transform3D tcpOffset, KinematicsCalibration calibration) {
    this.jpv = new JointPositionVector(jpv);
    this.tcpOffset = tcpOffset;
    this.calibration = calibration;
    notifyListeners();
  }


  public KinematicsCalibration getCalibration() {
    return calibration;
  }


  /**
   * Unlike set and removeTcpOffset, this does not notify listeners, although the computed poses
   * change.
   */
  public void setCalibration(KinematicsCalibration calibration) {
    this.calibration = calibration;
  }


  public Pose6d getTCPOffset() {
    return Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(tcpOffset);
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
    if (calibration == null){
      return new Point3d();
    }
    // Base-to-flange times the TCP offset gives base-to-tool. For example, with an identity offset
    // the tool position equals the flange position.
    Transform3D baseToTool = calibration.getBaseToEnd(jpv);
    baseToTool.mul(tcpOffset);
    return new Point3d(Pose6dTransformUtils.getPos(baseToTool));
  }


  @Override
  public Point3d getToolAxisAngle() {
    if (calibration == null){
      return new Point3d();
    }
    Transform3D baseToTool = calibration.getBaseToEnd(jpv);
    baseToTool.mul(tcpOffset);
    return new Point3d(Pose6dTransformUtils.getRot(baseToTool));
  }


  /**
   * Clones the joints, offset and calibration through the three-argument constructor. That
   * constructor sets the origin calibration to the current one, so it is overwritten afterwards
   * with a clone of the real origin.
   */
  @Override
  public MeasuredPosition clone() {
    MeasuredPosition newPos;
    if (calibration == null){
      newPos = new MeasuredPosition(jpv.clone(), new Transform3D(tcpOffset), null);
    }
    else{
      newPos = new MeasuredPosition(jpv.clone(), new Transform3D(tcpOffset), calibration.clone());
    }
    newPos.originRobotCalibration = originRobotCalibration == null ? null : originRobotCalibration.clone();
    return newPos;
  }


  /**
   * Equality and hashCode ignore originRobotCalibration, so positions that differ only there are
   * equal.
   */
  @Override
  public boolean equals(Object o) {

    if (o instanceof MeasuredPosition) {
      MeasuredPosition other = (MeasuredPosition)o;
      boolean result = EqualsUtil.equals(jpv, other.jpv);
      result &= EqualsUtil.equals(tcpOffset, other.tcpOffset);
      result &= EqualsUtil.equals(calibration, other.calibration);
      return result;
    }
    return false;
  }


  @Override
  public int hashCode() {
    int result = 23;
    result = 31*result + (jpv == null ? 0 : jpv.hashCode());
    result = 31*result + (tcpOffset == null ? 0 : tcpOffset.hashCode());
    result = 31*result + (calibration == null ? 0 : calibration.hashCode());
    return result;
  }


  @Override
  public String toString() {
    return new StringBuilder("MeasuredPosition: {tcpOffset: ")
        .append(tcpOffset)
        .append(", calibration: ")
        .append(calibration)
        .append("}")
        .toString();
  }
}
