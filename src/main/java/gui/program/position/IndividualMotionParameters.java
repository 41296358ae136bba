/*
 * Holds separate joint-space and Cartesian-space speed and acceleration values and exposes
 * whichever pair matches the current motion kind. A Provider<Boolean> is asked on every get or set
 * of speed, acceleration or configuration. The same object therefore switches between joint and
 * tool values when the provider's answer changes. The public constructor fixes it to joint motion
 * until setIsCartesianMotion replaces the provider. Percentages are not stored but read from the
 * OptiMove default settings.
 */
package gui.program.position;

import com.ur.polyscope.robot.configuration.optimove.OptiMoveConfigurationSettings;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Percentage;
import com.ur.polyscope.valueobjects.Speed;

import javax.inject.Provider;

public class IndividualMotionParameters implements MotionParameters {
  private final MotionSpace cartesian;
  private final MotionSpace joint;
  private final OptiMoveConfigurationSettings optiMoveConfigurationSettings;

  /**
   * Not final, so a provider can be swapped in after construction; it is evaluated lazily at each
   * use rather than once.
   */
  private Provider<Boolean> isCartesianMotion;


  public IndividualMotionParameters(MotionSpace joint, MotionSpace cartesian, OptiMoveConfigurationSettings optiMoveConfigurationSettings) {
    // The provider here always answers false, so this instance reads and writes only the joint
    // values.
    this(joint, cartesian, optiMoveConfigurationSettings, () -> false);
  }


  private IndividualMotionParameters(
      MotionSpace joint,
      MotionSpace cartesian,
      OptiMoveConfigurationSettings optiMoveConfigurationSettings,
      Provider<Boolean> isCartesianMotion
  ) {
    this.joint = joint;
    this.cartesian = cartesian;
    this.optiMoveConfigurationSettings = optiMoveConfigurationSettings;
    this.isCartesianMotion = isCartesianMotion;
  }


  /**
   * Copies the values into new MotionSpace objects, so setters on the copy do not change the
   * original; the OptiMove settings object is shared.
   */
  IndividualMotionParameters(IndividualMotionParameters motion, Provider<Boolean> isCartesianMotion) {
    this(
        new MotionSpace(motion.joint.speed, motion.joint.acceleration),
        new MotionSpace(motion.cartesian.speed, motion.cartesian.acceleration),
        motion.optiMoveConfigurationSettings,
        isCartesianMotion
    );
  }


  void setIsCartesianMotion(Provider<Boolean> isCartesianMotion) {
    this.isCartesianMotion = isCartesianMotion;
  }


  public boolean isSharedParameters() {
    return false;
  }


  public boolean isNextMotionTime() {
    return false;
  }


  public boolean isOptiMove() {
    return false;
  }


  /**
   * Read from the OptiMove settings on each call, so this reflects the current default rather than
   * a value fixed when this object was built.
   */
  public Percentage getSpeedPercentage() {
    return Percentage.from(optiMoveConfigurationSettings.getSpeedPercentageDefault());
  }


  public Percentage getAccelerationPercentage() {
    return Percentage.from(optiMoveConfigurationSettings.getAccelerationPercentageDefault());
  }


  /**
   * Values are held in SI units. For example, with the provider answering true and cartesian.speed
   * 0.25, this returns a Speed of 0.25 SI.
   */
  public Speed getSpeed() {
    return Speed.from(isCartesianMotion.get() ? getCartesianSpeed() : getJointSpeed(), Speed.Unit.SI);
  }


  /**
   * Converts to SI and writes only the space the provider selects at this moment; the other space
   * keeps its old value.
   */
  public void setSpeed(Speed speed) {
    if (isCartesianMotion.get()) {
      setCartesianSpeed(speed.getIn(Speed.Unit.SI));
    }
    else {
      setJointSpeed(speed.getIn(Speed.Unit.SI));
    }
  }


  public double getJointSpeed() {
    return joint.speed;
  }


  public void setJointSpeed(double jointSpeed) {
    this.joint.speed = jointSpeed;
  }


  public double getCartesianSpeed() {
    return cartesian.speed;
  }


  public void setCartesianSpeed(double cartesianSpeed) {
    this.cartesian.speed = cartesianSpeed;
  }


  public Acceleration getAcceleration() {
    return Acceleration.from(isCartesianMotion.get() ? getCartesianAcceleration() : getJointAcceleration(), Acceleration.Unit.SI);
  }


  public double getJointAcceleration() {
    return joint.acceleration;
  }


  public void setJointAcceleration(double jointAcceleration) {
    this.joint.acceleration = jointAcceleration;
  }


  public double getCartesianAcceleration() {
    return cartesian.acceleration;
  }


  public void setCartesianAcceleration(double cartesianAcceleration) {
    this.cartesian.acceleration = cartesianAcceleration;
  }


  public void setAcceleration(Acceleration acceleration) {
    if (isCartesianMotion.get()) {
      setCartesianAcceleration(acceleration.getIn(Acceleration.Unit.SI));
    }
    else {
      setJointAcceleration(acceleration.getIn(Acceleration.Unit.SI));
    }
  }


  /**
   * Both values go through the space-selecting getters, acceleration first. For example, joint
   * acceleration 1.4 and joint speed 1.05 on a joint motion give ", a=1.4, v=1.05".
   */
  public String generateParameters() {
    return new StringBuilder(", a=")
        .append(getAcceleration().getIn(Acceleration.Unit.SI))
        .append(", v=")
        .append(getSpeed().getIn(Speed.Unit.SI))
        .toString();
  }


  /**
   * The result follows the provider's answer at the time of the call: tool configuration for
   * Cartesian motion, joint configuration otherwise.
   */
  public MotionConfigurationFactory.MotionConfiguration getMotionConfiguration() {
    if (isCartesianMotion.get()) {
      return new MotionConfigurationFactory.ToolConfiguration();
    }
    else {
      return new MotionConfigurationFactory.JointConfiguration();
    }
  }


  /**
   * Mutable pair with public fields; the setters above write these fields in place.
   */
  public static class MotionSpace {
    public double speed;
    public double acceleration;


    public MotionSpace(double speed, double acceleration) {
      this.speed = speed;
      this.acceleration = acceleration;
    }
  }
}
