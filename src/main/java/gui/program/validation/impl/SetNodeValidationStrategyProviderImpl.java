/*
 * Provides validators for set-node analog output values and for pulse time. Current is limited to
 * 4 to 20 mA and voltage to 0 to 10 V. The range validators are static constants built at class
 * load and shared by every instance and every call. Localized ones take their messages from the
 * LanguagePack text resource. English ones use ErrorMessageBuilder messages plus a separate
 * not-a-number message. Pulse-time validators are created on each call around the injected
 * MinimumPulseTimeValidator.
 */
package gui.program.validation.impl;

import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.io.externalapi.MinimumPulseTimeValidator;

import gui.program.validation.ErrorMessageBuilder;
import gui.program.validation.SetNodeValidationStrategyProvider;
import gui.tools.LanguagePack;

import javax.inject.Inject;

public class SetNodeValidationStrategyProviderImpl implements SetNodeValidationStrategyProvider {

    /**
     * The message is fetched from LanguagePack once, at class initialization, and stored, so later
     * lookups on the text resource do not change it.
     */
    private static final ValidationStrategy MILLI_AMP_RANGE_VALIDATOR = ValidationFactory
            .getRangeValidator(4.0,
                    20.0,
                    LanguagePack.getTextResource().errorAnalogOutputRangeAmps());

    /**
     * The decorator repeats the 4.0 and 20.0 bounds of the strategy so that clamping matches the
     * check. The literals appear in several constants, so changing the range means editing each of
     * them.
     */
    private static final AutoCorrectionValidator ELECTRICAL_CURRENT_VALIDATOR =
            new AutoCorrectionRangeDecorator(MILLI_AMP_RANGE_VALIDATOR,
                    4.0, 20.0);

    private static final String ELECTRICAL_CURRENT_NAME = "ElectricalCurrent";
    /**
     * Double.toString(4.0) gives "4.0" and Double.toString(20.0) gives "20.0", so the limits
     * appear with one decimal in the message.
     */
    private static final String AMP_ERROR_MESSAGE =
            new ErrorMessageBuilder().setName(ELECTRICAL_CURRENT_NAME)
                    .setLowerLimit(Double.toString(4.0))
                    .setUpperLimit(Double.toString(20.0))
                    .setUnit("mA").build();

    /**
     * Only the name is set here; this message is passed as the not-a-number message of the English
     * range check.
     */
    private static final String AMP_NOT_A_NUMBER =
            new ErrorMessageBuilder().setName(ELECTRICAL_CURRENT_NAME).build();

    /**
     * Same 4 to 20 range as the localized check, but built with the five-argument factory method
     * using false and the English messages.
     */
    private static final ValidationStrategy MILLI_AMP_RANGE_VALIDATOR_ENGLISH =
            ValidationFactory.getRangeValidator(4.0,
                    20.0, false, AMP_ERROR_MESSAGE,
                    AMP_NOT_A_NUMBER);

    private static final AutoCorrectionValidator ELECTRICAL_CURRENT_VALIDATOR_ENGLISH =
            new AutoCorrectionRangeDecorator(MILLI_AMP_RANGE_VALIDATOR_ENGLISH,
                    4.0, 20.0);

    /**
     * Voltage follows the same pattern as current, with 0.0 to 10.0 and the localized volts
     * message fixed at class initialization.
     */
    private static final ValidationStrategy VOLTAGE_RANGE_VALIDATOR =
            ValidationFactory.getRangeValidator(0.0,
                    10.0,
                    LanguagePack.getTextResource().errorAnalogOutputRangeVolts());

    private static final AutoCorrectionValidator ELECTRIC_POTENTIAL_VALIDATOR =
            new AutoCorrectionRangeDecorator(VOLTAGE_RANGE_VALIDATOR,
                    0.0, 10.0);

    private static final String ELECTRICAL_POTENTIAL_NAME = "ElectricalPotential";
    /**
     * Out-of-range text for voltage; the limits render as "0.0" and "10.0" with unit "V".
     */
    private static final String VOLTAGE_ERROR_MESSAGE =
            new ErrorMessageBuilder().setName(ELECTRICAL_POTENTIAL_NAME)
                    .setLowerLimit(Double.toString(0.0))
                    .setUpperLimit(Double.toString(10.0))
                    .setUnit("V").build();

    private static final String VOLTAGE_NOT_A_NUMBER =
            new ErrorMessageBuilder().setName(ELECTRICAL_POTENTIAL_NAME).build();

    /**
     * English voltage check, pairing the range message above with the name-only not-a-number
     * message.
     */
    private static final ValidationStrategy VOLTAGE_RANGE_VALIDATOR_ENGLISH =
            ValidationFactory.getRangeValidator(0.0,
                    10.0, false, VOLTAGE_ERROR_MESSAGE,
                    VOLTAGE_NOT_A_NUMBER);

    private static final AutoCorrectionValidator ELECTRIC_POTENTIAL_VALIDATOR_ENGLISH =
            new AutoCorrectionRangeDecorator(VOLTAGE_RANGE_VALIDATOR_ENGLISH,
                    0.0, 10.0);

    /**
     * Injected collaborator that decides pulse-time validity and supplies both the localized and
     * the English error texts.
     */
    private final MinimumPulseTimeValidator minimumPulseTimeValidator;

    @Inject
    public SetNodeValidationStrategyProviderImpl(MinimumPulseTimeValidator minimumPulseTimeValidator) {
        this.minimumPulseTimeValidator = minimumPulseTimeValidator;
    }

    @Override
    public AutoCorrectionValidator getElectricalCurrentValidator() {
        // These four getters return the same static instance on every call and for every provider
        // instance.
        return ELECTRICAL_CURRENT_VALIDATOR;
    }

    @Override
    public AutoCorrectionValidator getElectricalPotentialValidator() {
        return ELECTRIC_POTENTIAL_VALIDATOR;
    }

    @Override
    public AutoCorrectionValidator getElectricalCurrentValidatorEnglishInMA() {
        return ELECTRICAL_CURRENT_VALIDATOR_ENGLISH;
    }

    @Override
    public AutoCorrectionValidator getElectricalPotentialValidatorEnglishInV() {
        return ELECTRIC_POTENTIAL_VALIDATOR_ENGLISH;
    }

    @Override
    public AutoCorrectionValidator getPulseTimeValidator() {
        // A new anonymous validator is built on each call. Validity and the error text come from
        // minimumPulseTimeValidator, while auto-correction always suggests "0.5" whatever the
        // input.
        return new AutoCorrectionValidator() {
            @Override
            public String getNearestValidValue(String value) {
                return "0.5";
            }

            @Override
            public boolean isValid(String value) {
                return minimumPulseTimeValidator.isValid(value);
            }

            @Override
            public String getErrorMessage(String value) {
                return minimumPulseTimeValidator.getErrorMessage(value);
            }
        };
    }

    @Override
    public AutoCorrectionValidator getPulseTimeValidatorEnglish() {
        // The English variant reuses the localized validator's check and correction and swaps only
        // the error message for getErrorMessageEnglish.
        AutoCorrectionValidator originalValidator = getPulseTimeValidator();
        return new AutoCorrectionValidator() {
            // The instance initializer assigns the captured local, so this field and
            // originalValidator refer to the same object.
            final AutoCorrectionValidator validator;

            {
                validator = originalValidator;
            }

            @Override
            public boolean isValid(String value) {
                return validator.isValid(value);
            }

            @Override
            public String getErrorMessage(String value) {
                return minimumPulseTimeValidator.getErrorMessageEnglish(value);
            }

            @Override
            public String getNearestValidValue(String value) {
                return originalValidator.getNearestValidValue(value);
            }
        };
    }
}
