/*
 * Combines the acceleration and speed validators and adds blend radius validators, plain and in
 * English meters.
 */
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public interface MoveNodeValidationStrategyProvider extends AccelerationValidationStrategyProvider, SpeedValidationStrategyProvider {
    AutoCorrectionValidator getBlendRadiusValidator();

    AutoCorrectionValidator getBlendRadiusValidatorEnglishInM();

}
