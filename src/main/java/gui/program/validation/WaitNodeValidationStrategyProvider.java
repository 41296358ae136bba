/*
 * Declares the validators a wait node's editor obtains: wait time, electrical current, electrical
 * potential and a general number check, plus English variants whose names carry a fixed unit.
 */
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public interface WaitNodeValidationStrategyProvider {

    AutoCorrectionValidator getWaitTimeValidator();

    AutoCorrectionValidator getElectricalCurrentValidator();

    AutoCorrectionValidator getElectricalPotentialValidator();

    AutoCorrectionValidator getNumberValidator();

    AutoCorrectionValidator getWaitTimeValidatorEnglishInS();

    AutoCorrectionValidator getElectricalCurrentValidatorEnglishInMA();

    AutoCorrectionValidator getElectricalPotentialValidatorEnglishInV();
}
