/*
 * Supplies the loop-count upper bound and loop-count validators, in plain and English forms.
 */
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public interface LoopNodeValidationStrategyProvider {
    long getLoopCountMax();

    AutoCorrectionValidator getLoopCountValidator();

    AutoCorrectionValidator getLoopCountValidatorEnglish();
}
