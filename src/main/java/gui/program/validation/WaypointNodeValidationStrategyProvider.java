/*
 * Declares the validators for a waypoint node's fields: blend radius, waypoint name and time, each
 * with an English variant. Speed and acceleration validators are inherited from the two extended
 * provider interfaces.
 */
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

import gui.program.position.PositionNode;

public interface WaypointNodeValidationStrategyProvider extends SpeedValidationStrategyProvider, AccelerationValidationStrategyProvider {

    /**
     * One overload takes the upper bound as a number; the other takes the position node itself.
     */
    AutoCorrectionValidator getBlendRadiusValidator(double maxBlendRadius);

    AutoCorrectionValidator getBlendRadiusValidator(PositionNode positionNode);

    AutoCorrectionValidator getWaypointNameValidator();

    AutoCorrectionValidator getTimeValidator();

    AutoCorrectionValidator getWaypointNameValidatorEnglish();

    AutoCorrectionValidator getBlendRadiusValidatorEnglishInM();

    AutoCorrectionValidator getTimeValidatorEnglishInS();
}
