/*
 * OptiMove variant of motion parameters. It stores its own speed and acceleration percentages. All
 * absolute speed and acceleration queries are forwarded to a fallback MotionParameters. The
 * generated parameter string and the motion configuration use the percentages, not the fallback's
 * absolute values.
 */
package gui.program.position;

import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Percentage;
import com.ur.polyscope.valueobjects.Speed;

class IndividualOptiMoveMotionParameters implements MotionParameters {
  private final MotionParameters fallbackMotionParameters;

  private Percentage speedPercentage;
  private Percentage accelerationPercentage;


  /**
   * Seeds both percentages from the fallback. With an IndividualMotionParameters fallback, for
   * example, that means the current OptiMove defaults.
   */
  IndividualOptiMoveMotionParameters(MotionParameters fallbackMotionParameters) {
    this.speedPercentage = fallbackMotionParameters.getSpeedPercentage();
    this.accelerationPercentage = fallbackMotionParameters.getAccelerationPercentage();
    this.fallbackMotionParameters = fallbackMotionParameters;
  }


  /**
   * Takes the percentages from toClone but the absolute values from the given fallback, so a copy
   * can be paired with a different fallback. The Percentage references are shared with toClone.
   */
  IndividualOptiMoveMotionParameters(IndividualOptiMoveMotionParameters toClone, MotionParameters fallbackMotionParameters) {
    this.speedPercentage = toClone.speedPercentage;
    this.accelerationPercentage = toClone.accelerationPercentage;
    this.fallbackMotionParameters = fallbackMotionParameters;
  }


  public boolean isSharedParameters() {
    return false;
  }


  public boolean isNextMotionTime() {
    return false;
  }


  public boolean isOptiMove() {
    return true;
  }


  public void setSpeedPercentage(Percentage speed) {
    this.speedPercentage = speed;
  }


  public void setAccelerationPercentage(Percentage acceleration) {
    this.accelerationPercentage = acceleration;
  }


  public Percentage getSpeedPercentage() {
    return speedPercentage;
  }


  public Percentage getAccelerationPercentage() {
    return accelerationPercentage;
  }


  /**
   * This and the other absolute getters below only forward to the fallback; no setters for
   * absolute values exist here.
   */
  public Speed getSpeed() {
    return fallbackMotionParameters.getSpeed();
  }


  public double getJointSpeed() {
    return fallbackMotionParameters.getJointSpeed();
  }


  public double getCartesianSpeed() {
    return fallbackMotionParameters.getCartesianSpeed();
  }


  public Acceleration getAcceleration() {
    return fallbackMotionParameters.getAcceleration();
  }


  public double getJointAcceleration() {
    return fallbackMotionParameters.getJointAcceleration();
  }


  public double getCartesianAcceleration() {
    return fallbackMotionParameters.getCartesianAcceleration();
  }

  /**
   * Same ", a=..., v=..." shape as the absolute variant, acceleration first, but built from the
   * percentage values. Both percentages must be non-null here, since the setters accept any value
   * and getValue is called on each.
   */
  @Override
  public String generateParameters() {
    return new StringBuilder()
        .append(", a=").append(accelerationPercentage.getValue())
        .append(", v=").append(speedPercentage.getValue())
        .toString();
  }


  @Override
  public MotionConfigurationFactory.MotionConfiguration getMotionConfiguration() {
    return new MotionConfigurationFactory.OptiMoveConfiguration();
  }
}
