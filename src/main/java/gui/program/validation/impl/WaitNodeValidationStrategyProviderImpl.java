/*
 * Defines the numeric input validators used by wait-related nodes, covering wait time in seconds,
 * analog current from 4 to 20 mA, analog voltage from 0 to 10 V, and an unbounded-float number
 * check. One object serves both the wait and the until-IO provider interfaces. Every validator is
 * a static final built once at class load as a range validator, then wrapped in an
 * AutoCorrectionRangeDecorator given the same bounds. Two families exist: one uses a unit
 * converter or messages from LanguagePack, and one uses messages assembled by ErrorMessageBuilder.
 * Getters only return these shared instances, so all callers share one validator per kind.
 */
package gui.program.validation.impl;

import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import gui.program.validation.ErrorMessageBuilder;
import gui.program.validation.UntilIONodeValidationStrategyProvider;
import gui.program.validation.WaitNodeValidationStrategyProvider;
import gui.tools.LanguagePack;

/**
 * Implementation of {@link WaitNodeValidationStrategyProvider}.
 */
public class WaitNodeValidationStrategyProviderImpl
		implements WaitNodeValidationStrategyProvider, UntilIONodeValidationStrategyProvider {

	/**
	 * Wait time accepts zero and above, with Double.MAX_VALUE as an effectively open upper bound.
	 */
	private static final double WAIT_TIME_LOWER_LIMIT = 0;
	private static final double WAIT_TIME_UPPER_LIMIT = Double.MAX_VALUE;

	/**
	 * The current bounds are plain doubles in milliamps. Each one is both passed to the range
	 * validators and rendered into the message text through Double.toString.
	 */
	private static final double ELECTRICAL_CURRENT_LOWER_LIMIT = 4;
	private static final double ELECTRICAL_CURRENT_UPPER_LIMIT = 20; // mA

	private static final double ELECTRICAL_POTENTIAL_LOWER_LIMIT = 0;
	private static final double ELECTRICAL_POTENTIAL_UPPER_LIMIT = 10; // V

	/**
	 * This validator uses the time converter from Units instead of a fixed message string. Its
	 * upper bound is Double.MAX_VALUE written directly, the same value as WAIT_TIME_UPPER_LIMIT.
	 */
	private static final ValidationStrategy WAIT_TIME_VALIDATOR = ValidationFactory.getRangeValidator(WAIT_TIME_LOWER_LIMIT, Double.MAX_VALUE, Units.getTimeConverter());
	private static final AutoCorrectionValidator AUTOCORRECT_WAIT_TIME_VALIDATOR = new AutoCorrectionRangeDecorator(WAIT_TIME_VALIDATOR, 0, Double.MAX_VALUE);
	/**
	 * The lower limit text comes from Double.toString(0), which yields "0.0". No upper limit is
	 * set for this message, matching the open-ended range.
	 */
	private static final String WAIT_TIME_ERROR_MESSAGE = new ErrorMessageBuilder().setName("Time").setLowerLimit(Double.toString(0)).setUnit("s").build();
	/**
	 * A separate message that carries only the field name, passed as the last argument of the
	 * range validator below.
	 */
	private static final String WAIT_TIME_NOT_A_NUMBER_MESSAGE = new ErrorMessageBuilder().setName("Time").build();
	private static final ValidationStrategy WAIT_TIME_VALIDATOR_ENGLISH = ValidationFactory.getRangeValidator(
			WAIT_TIME_LOWER_LIMIT, WAIT_TIME_UPPER_LIMIT, false, WAIT_TIME_ERROR_MESSAGE, WAIT_TIME_NOT_A_NUMBER_MESSAGE);
	private static final AutoCorrectionValidator AUTOCORRECT_WAIT_TIME_VALIDATOR_ENGLISH
			= new AutoCorrectionRangeDecorator(WAIT_TIME_VALIDATOR_ENGLISH, WAIT_TIME_LOWER_LIMIT, WAIT_TIME_UPPER_LIMIT);
	/**
	 * LanguagePack.getTextResource() is called during static initialisation. The language pack
	 * must therefore be usable when this class first loads, and the message text chosen then stays
	 * fixed for the rest of the run.
	 */
	private static final ValidationStrategy ELECTRICAL_CURRENT_VALIDATOR = ValidationFactory.getRangeValidator(ELECTRICAL_CURRENT_LOWER_LIMIT, ELECTRICAL_CURRENT_UPPER_LIMIT, LanguagePack.getTextResource().errorAnalogInputRangeAmps());
	private static final AutoCorrectionValidator AUTOCORRECT_ELECTRICAL_CURRENT_VALIDATOR = new AutoCorrectionRangeDecorator(ELECTRICAL_CURRENT_VALIDATOR, ELECTRICAL_CURRENT_LOWER_LIMIT, ELECTRICAL_CURRENT_UPPER_LIMIT);
	/**
	 * For example, the limits 4 and 20 are rendered as "4.0" and "20.0" with unit "mA".
	 */
	private static final String ELECTRICAL_CURRENT_ERROR_MESSAGE = new ErrorMessageBuilder().setName("Current").setLowerLimit(Double.toString(ELECTRICAL_CURRENT_LOWER_LIMIT)).setUpperLimit(Double.toString(ELECTRICAL_CURRENT_UPPER_LIMIT)).setUnit("mA").build();
	private static final String ELECTRICAL_CURRENT_NOT_A_NUMBER_MESSAGE = new ErrorMessageBuilder().setName("Current").build();
	private static final ValidationStrategy ELECTRICAL_CURRENT_VALIDATOR_ENGLISH = ValidationFactory.getRangeValidator(
			ELECTRICAL_CURRENT_LOWER_LIMIT, ELECTRICAL_CURRENT_UPPER_LIMIT, false, ELECTRICAL_CURRENT_ERROR_MESSAGE, ELECTRICAL_CURRENT_NOT_A_NUMBER_MESSAGE);
	private static final AutoCorrectionValidator AUTOCORRECT_ELECTRICAL_CURRENT_VALIDATOR_ENGLISH = new AutoCorrectionRangeDecorator(ELECTRICAL_CURRENT_VALIDATOR_ENGLISH, ELECTRICAL_CURRENT_LOWER_LIMIT, ELECTRICAL_CURRENT_UPPER_LIMIT);
	private static final ValidationStrategy ELECTRICAL_POTENTIAL_VALIDATOR = ValidationFactory.getRangeValidator(ELECTRICAL_POTENTIAL_LOWER_LIMIT, ELECTRICAL_POTENTIAL_UPPER_LIMIT, LanguagePack.getTextResource().errorAnalogInputRangeVolts());
	private static final AutoCorrectionValidator AUTOCORRECT_ELECTRICAL_POTENTIAL_VALIDATOR = new AutoCorrectionRangeDecorator(ELECTRICAL_POTENTIAL_VALIDATOR, ELECTRICAL_POTENTIAL_LOWER_LIMIT, ELECTRICAL_POTENTIAL_UPPER_LIMIT);
	private static final String ELECTRICAL_POTENTIAL_ERROR_MESSAGE = new ErrorMessageBuilder().setName("Voltage").setLowerLimit(Double.toString(ELECTRICAL_POTENTIAL_LOWER_LIMIT)).setUpperLimit(Double.toString(ELECTRICAL_POTENTIAL_UPPER_LIMIT)).setUnit("V").build();
	private static final String ELECTRICAL_POTENTIAL_NOT_A_NUMBER = new ErrorMessageBuilder().setName("Voltage").build();
	private static final ValidationStrategy ELECTRICAL_POTENTIAL_VALIDATOR_ENGLISH = ValidationFactory.getRangeValidator(
			ELECTRICAL_POTENTIAL_LOWER_LIMIT, ELECTRICAL_POTENTIAL_UPPER_LIMIT, false, ELECTRICAL_POTENTIAL_ERROR_MESSAGE, ELECTRICAL_POTENTIAL_NOT_A_NUMBER);
	private static final AutoCorrectionValidator AUTOCORRECT_ELECTRICAL_POTENTIAL_VALIDATOR_ENGLISH = new AutoCorrectionRangeDecorator(ELECTRICAL_POTENTIAL_VALIDATOR_ENGLISH, ELECTRICAL_POTENTIAL_LOWER_LIMIT, ELECTRICAL_POTENTIAL_UPPER_LIMIT);

	/**
	 * The bounds of plus and minus Float.MAX_VALUE keep accepted numbers within the finite range
	 * of a float, even though the validator works on doubles. Unlike the other kinds, this one has
	 * no builder-message variant.
	 */
	private static final ValidationStrategy FLOAT_VALIDATOR = ValidationFactory.getRangeValidator(-Float.MAX_VALUE, Float.MAX_VALUE, LanguagePack.getTextResource().valueOutOfRange(-Float.MAX_VALUE, "", Float.MAX_VALUE));
	private static final AutoCorrectionValidator AUTO_CORRECT_FLOAT_VALIDATOR = new AutoCorrectionRangeDecorator(FLOAT_VALIDATOR, -Float.MAX_VALUE, Float.MAX_VALUE);

	/**
	 * Returns the converter-based wait time validator. The builder-message variant is returned by
	 * getWaitTimeValidatorEnglishInS.
	 */
	@Override
	public AutoCorrectionValidator getWaitTimeValidator() {
		return AUTOCORRECT_WAIT_TIME_VALIDATOR;
	}

	@Override
	public AutoCorrectionValidator getElectricalCurrentValidator() {
		return AUTOCORRECT_ELECTRICAL_CURRENT_VALIDATOR;
	}

	@Override
	public AutoCorrectionValidator getElectricalPotentialValidator() {
		return AUTOCORRECT_ELECTRICAL_POTENTIAL_VALIDATOR;
	}

	/**
	 * The same shared float validator instance is returned on every call.
	 */
	@Override
	public AutoCorrectionValidator getNumberValidator() {
		return AUTO_CORRECT_FLOAT_VALIDATOR;
	}

	/**
	 * The remaining three getters return the ErrorMessageBuilder-based variants, whose limits are
	 * identical to their LanguagePack or converter counterparts.
	 */
	@Override
	public AutoCorrectionValidator getWaitTimeValidatorEnglishInS() {
		return AUTOCORRECT_WAIT_TIME_VALIDATOR_ENGLISH;
	}

	@Override
	public AutoCorrectionValidator getElectricalCurrentValidatorEnglishInMA() {
		return AUTOCORRECT_ELECTRICAL_CURRENT_VALIDATOR_ENGLISH;
	}

	@Override
	public AutoCorrectionValidator getElectricalPotentialValidatorEnglishInV() {
		return AUTOCORRECT_ELECTRICAL_POTENTIAL_VALIDATOR_ENGLISH;
	}
}
