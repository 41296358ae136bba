/*
 * Supplies validators for a set node's electrical current, electrical potential and pulse time,
 * each with an English variant; the current and potential variants name milliamperes and volts.
 */
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public interface SetNodeValidationStrategyProvider {

    AutoCorrectionValidator getElectricalCurrentValidator();

    AutoCorrectionValidator getElectricalPotentialValidator();

    AutoCorrectionValidator getElectricalCurrentValidatorEnglishInMA();

    AutoCorrectionValidator getElectricalPotentialValidatorEnglishInV();

    AutoCorrectionValidator getPulseTimeValidator();

    AutoCorrectionValidator getPulseTimeValidatorEnglish();
}
