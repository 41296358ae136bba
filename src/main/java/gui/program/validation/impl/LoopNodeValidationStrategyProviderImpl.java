/*
 * Provides loop-count limits and validators. All of them are built once at class initialization
 * from LOOP_COUNT_MAX and shared by every instance. The localized validator takes its message from
 * the LanguagePack text resource. The English validator uses ErrorMessageBuilder messages. Both
 * wrap a whole-number range strategy from 0 to the maximum in a long-valued auto-correction
 * decorator.
 */
package gui.program.validation.impl;

import com.ur.swing.validation.AutoCorrectionRangeLongDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import gui.program.validation.ErrorMessageBuilder;
import gui.program.validation.LoopNodeValidationStrategyProvider;
import gui.tools.LanguagePack;

public class LoopNodeValidationStrategyProviderImpl implements LoopNodeValidationStrategyProvider {
    /**
     * Static but not final. The validators below capture its value at class initialization, so a
     * later reassignment would change getLoopCountMax but not the validators.
     */
    private static long LOOP_COUNT_MAX = 1000000;

    /**
     * Resolved once, when the class loads, with an empty unit string.
     */
    private static final String text = LanguagePack.getTextResource().wholeNumberOutOfRange(0L, "", LOOP_COUNT_MAX);
    private static final ValidationStrategy validationStrategy =
            ValidationFactory.getRangeValidator(0, LOOP_COUNT_MAX, true, text);
    private static AutoCorrectionValidator LOOP_COUNT_VALIDATOR =
            new AutoCorrectionRangeLongDecorator(validationStrategy, 0, LOOP_COUNT_MAX);

    private static final String LOOP_NAME = "LoopCount";
    /**
     * Range message "0" to "1000000" with no unit; the not-a-number message uses the name alone.
     */
    private static final String ERROR_MESSAGE_ENGLISH = new ErrorMessageBuilder()
            .setName(LOOP_NAME).setLowerLimit("0").setUpperLimit(String.valueOf(LOOP_COUNT_MAX)).build();
    private static final String NOT_A_NUMBER_TEXT_ENGLISH = new ErrorMessageBuilder().setName(LOOP_NAME).build();
    private static final ValidationStrategy VALIDATION_STRATEGY_ENGLISH = ValidationFactory.getRangeValidator(0, LOOP_COUNT_MAX, true,
            ERROR_MESSAGE_ENGLISH, NOT_A_NUMBER_TEXT_ENGLISH);
    private static AutoCorrectionValidator LOOP_COUNT_VALIDATOR_ENGLISH = new AutoCorrectionRangeLongDecorator(VALIDATION_STRATEGY_ENGLISH, 0, LOOP_COUNT_MAX);

    @Override
    public long getLoopCountMax() {
        return LOOP_COUNT_MAX;
    }

    @Override
    public AutoCorrectionValidator getLoopCountValidator() {
        return LOOP_COUNT_VALIDATOR;
    }

    @Override
    public AutoCorrectionValidator getLoopCountValidatorEnglish() {
        return LOOP_COUNT_VALIDATOR_ENGLISH;
    }
}
