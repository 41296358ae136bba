/*
 * Turns the English-message validators from the waypoint strategy provider into Validator<Double>
 * objects through the inherited wrap. Time, joint speed, cartesian speed and cartesian
 * acceleration are wrapped once in the constructor and returned as the same objects each time.
 * Joint acceleration is instead wrapped anew on every call from the stored provider.
 */
package gui.program.validation.impl;

import com.ur.polyscope.program.nodes.waypoint.WaypointNodeValidators;
import com.ur.polyscope.valueobjects.validation.Validator;

import gui.program.validation.WaypointNodeValidationStrategyProvider;

import javax.inject.Inject;

public class WaypointNodeValidatorsImpl extends AbstractNodeValidators implements WaypointNodeValidators {

  private final Validator<Double> timeValidator;
  private final Validator<Double> jointSpeedLimitValidator;
  private final Validator<Double> cartesianJointSpeedLimitValidator;
  private final Validator<Double> cartesianJointAccelerationLimitValidator;
  /**
   * Kept only so that getJointAccelerationLimitValidator can ask for a fresh strategy on each
   * call.
   */
  private final WaypointNodeValidationStrategyProvider validationStrategyProvider;

  @Inject
  public WaypointNodeValidatorsImpl(WaypointNodeValidationStrategyProvider vsp) {
    timeValidator = wrap(vsp.getTimeValidatorEnglishInS());
    jointSpeedLimitValidator = wrap(vsp.getJointSpeedLimitValidatorEnglishDegS());
    cartesianJointSpeedLimitValidator = wrap(vsp.getCartesianJointSpeedLimitValidatorEnglishMeterS());
    cartesianJointAccelerationLimitValidator = wrap(vsp.getCartesianJointAccelerationLimitValidatorEnglishInMeterS2());
    validationStrategyProvider = vsp;
  }

  public Validator<Double> getTimeValidator() {
    return timeValidator;
  }

  public Validator<Double> getJointSpeedLimitValidator() {
    return jointSpeedLimitValidator;
  }

  public Validator<Double> getJointAccelerationLimitValidator() {
    // Unlike the other getters, this builds a new wrapped validator on every call instead of
    // returning one cached in the constructor.
    return wrap(validationStrategyProvider.getJointAccelerationLimitValidatorEnglishInDegS2());
  }

  public Validator<Double> getCartesianJointSpeedLimitValidator() {
    return cartesianJointSpeedLimitValidator;
  }

  public Validator<Double> getCartesianJointAccelerationLimitValidator() {
    return cartesianJointAccelerationLimitValidator;
  }
}
