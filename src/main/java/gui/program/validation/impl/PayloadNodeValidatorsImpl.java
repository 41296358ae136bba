/*
 * Builds one transition-time validator at construction from the range and message supplied by
 * PayloadValidationRules. It hands that validator out as a Validator<Double> through the inherited
 * wrap. The rules object is read only during construction.
 */
package gui.program.validation.impl;

import com.ur.polyscope.payload.common.PayloadValidationRules;
import com.ur.polyscope.program.nodes.setpayload.PayloadNodeValidators;
import com.ur.polyscope.valueobjects.validation.Validator;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import javax.inject.Inject;

public class PayloadNodeValidatorsImpl extends AbstractNodeValidators implements PayloadNodeValidators {

    private final AutoCorrectionValidator transitionTimeValidator;

    @Inject
    public PayloadNodeValidatorsImpl(PayloadValidationRules payloadValidationRules) {
        // Limits and message are read once here and stay in the decorator for the object's
        // lifetime.
        this.transitionTimeValidator = initTransitionTimeValidator(payloadValidationRules);
    }

    private AutoCorrectionValidator initTransitionTimeValidator(
        PayloadValidationRules payloadValidationRules) {

        String outOfBoundsErrorMessage = payloadValidationRules.getTransitionTimeOutOfRangeExceptionMessage();
        double minTimeValueInSecs = payloadValidationRules.getTransitionTimeMinValue();
        double maxTimeValueInSecs = payloadValidationRules.getTransitionTimeMaxValue();

        // A range check in seconds with the rule's out-of-range message. The decorator below gets
        // the same bounds, so auto-correction clamps into exactly the range being checked.
        ValidationStrategy validationStrategy =
                ValidationFactory.getRangeValidator(minTimeValueInSecs, maxTimeValueInSecs,
                        outOfBoundsErrorMessage);

        return new AutoCorrectionRangeDecorator(validationStrategy, minTimeValueInSecs,
                maxTimeValueInSecs);
    }

	public Validator<Double> getTransitionTimeValidator() {
		// wrap is called on every request, but each result wraps the same underlying decorator.
		return wrap(transitionTimeValidator);
	}
}
