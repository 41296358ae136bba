/*
 * Supplies validators for until-IO node fields: electrical current, electrical potential and a
 * plain number.
 */
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public interface UntilIONodeValidationStrategyProvider {
    AutoCorrectionValidator getElectricalCurrentValidator();

    AutoCorrectionValidator getElectricalPotentialValidator();

    AutoCorrectionValidator getNumberValidator();
}
