/*
 * Supplies validators for joint and Cartesian acceleration limits, in a plain form and in English
 * variants whose names give degrees or meters per second squared.
 */
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public interface AccelerationValidationStrategyProvider {
    AutoCorrectionValidator getJointAccelerationLimitValidator();

    AutoCorrectionValidator getCartesianJointAccelerationLimitValidator();

    AutoCorrectionValidator getJointAccelerationLimitValidatorEnglishInDegS2();

    AutoCorrectionValidator getCartesianJointAccelerationLimitValidatorEnglishInMeterS2();
}
