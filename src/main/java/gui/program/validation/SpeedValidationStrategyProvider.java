/*
 * Supplies joint and Cartesian speed limit validators, plain and in English variants whose names
 * give degrees or meters per second.
 */
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public interface SpeedValidationStrategyProvider {
    AutoCorrectionValidator getJointSpeedLimitValidator();

    AutoCorrectionValidator getCartesianJointSpeedLimitValidator();

    AutoCorrectionValidator getJointSpeedLimitValidatorEnglishDegS();

    AutoCorrectionValidator getCartesianJointSpeedLimitValidatorEnglishMeterS();

}
