/*
 * Supplies auto-correcting validators for move-node fields. Speed and acceleration validators come
 * unchanged from the injected speed and acceleration providers. Blend radius validators are built
 * here from a fixed range in meters. The localized variant converts both limits through the meters
 * converter in Units and takes its message from textResource. The English variant keeps the raw
 * meter limits and builds both its range message and its not-a-number message with
 * ErrorMessageBuilder. Each blend radius call constructs a new validator.
 */
package gui.program.validation.impl;

import com.ur.i18n.TextResource;
import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;

import gui.program.validation.AccelerationValidationStrategyProvider;
import gui.program.validation.ErrorMessageBuilder;
import gui.program.validation.MoveNodeValidationStrategyProvider;
import gui.program.validation.SpeedValidationStrategyProvider;

import javax.inject.Inject;

public class MoveNodeValidationStrategyProviderImpl implements
    MoveNodeValidationStrategyProvider {

    /**
     * Blend radius range in meters, 0.001 to 1. The English validator uses these values directly;
     * the localized one passes them through the meters converter first.
     */
    private static final double BLEND_RADIUS_LOWER_LIMIT = 0.001;
    private static final double BLEND_RADIUS_UPPER_LIMIT = 1;
    /**
     * Delegates and text resource are set once by the injecting constructor and read by every
     * getter.
     */
    private SpeedValidationStrategyProvider speedValidationStrategyProvider;
    private AccelerationValidationStrategyProvider accelerationValidationStrategyProvider;
    private TextResource textResource;

    @Inject
    public MoveNodeValidationStrategyProviderImpl(
        SpeedValidationStrategyProvider speedValidationStrategyProvider,
            AccelerationValidationStrategyProvider accelerationValidationStrategyProvider, TextResource textResource) {
        this.speedValidationStrategyProvider = speedValidationStrategyProvider;
        this.accelerationValidationStrategyProvider = accelerationValidationStrategyProvider;
        this.textResource = textResource;
    }

    @Override
    public AutoCorrectionValidator getCartesianJointSpeedLimitValidator() {
        // Pure delegation; whether a new or a shared validator comes back depends on the speed
        // provider.
        return speedValidationStrategyProvider.getCartesianJointSpeedLimitValidator();
    }

    @Override
    public AutoCorrectionValidator getCartesianJointSpeedLimitValidatorEnglishMeterS() {
        return speedValidationStrategyProvider.getCartesianJointSpeedLimitValidatorEnglishMeterS();
    }

    @Override
    public AutoCorrectionValidator getJointSpeedLimitValidator() {
        return speedValidationStrategyProvider.getJointSpeedLimitValidator();
    }

    @Override
    public AutoCorrectionValidator getJointSpeedLimitValidatorEnglishDegS() {
        return speedValidationStrategyProvider.getJointSpeedLimitValidatorEnglishDegS();
    }

    @Override
    public AutoCorrectionValidator getCartesianJointAccelerationLimitValidator() {
        // Pure delegation to the acceleration provider, like the other acceleration getters below.
        return accelerationValidationStrategyProvider.getCartesianJointAccelerationLimitValidator();
    }

    @Override
    public AutoCorrectionValidator
            getCartesianJointAccelerationLimitValidatorEnglishInMeterS2() {
        return accelerationValidationStrategyProvider.getCartesianJointAccelerationLimitValidatorEnglishInMeterS2();
    }

    @Override
    public AutoCorrectionValidator getJointAccelerationLimitValidator() {
        return accelerationValidationStrategyProvider.getJointAccelerationLimitValidator();
    }

    @Override
    public AutoCorrectionValidator getJointAccelerationLimitValidatorEnglishInDegS2() {
        return accelerationValidationStrategyProvider.getJointAccelerationLimitValidatorEnglishInDegS2();
    }

    @Override
    public AutoCorrectionValidator getBlendRadiusValidator() {
        // Both limits are converted before use, so the range check, the auto-correction clamp and
        // the message all see the same converted numbers. textResource.errorBlendRange receives
        // those numbers along with the unit text from Units.getText().unitMm().
        return getAutoCorrectionRangeValidator(getBlendRadiusLowerLimit(),
                getBlendRadiusUpperLimit(),
                textResource.errorBlendRange(getBlendRadiusLowerLimit(),
                        getBlendRadiusUpperLimit(), Units.getText().unitMm()));
    }

    @Override
    public AutoCorrectionValidator getBlendRadiusValidatorEnglishInM() {
        // This name labels both the out-of-range message and the not-a-number message.
        final String name = "BlendRadius";
        // The first message carries both limits, the name and the unit "m". The second message
        // carries only the name and fills the not-a-number slot of the five-argument factory
        // method.
        AutoCorrectionValidator autoCorrectionValidator = getAutoCorrectionRangeValidatorEnglish(
                BLEND_RADIUS_LOWER_LIMIT,
                BLEND_RADIUS_UPPER_LIMIT,
                new ErrorMessageBuilder().setLowerLimit(Double.toString(BLEND_RADIUS_LOWER_LIMIT))
                        .setUpperLimit(Double.toString(BLEND_RADIUS_UPPER_LIMIT)).setName(name)
                                .setUnit("m").build(),
                new ErrorMessageBuilder().setName(name).build());
        return autoCorrectionValidator;
    }

    /**
     * The decorator gets the same min and max as the range strategy, so a corrected value always
     * lands inside the range being checked.
     */
    private AutoCorrectionValidator getAutoCorrectionRangeValidator(double min,
            double max, String errorMessage) {
        return new AutoCorrectionRangeDecorator(
            ValidationFactory.getRangeValidator(min, max, errorMessage),
                min, max);
    }

    /**
     * Same wrapping as the localized helper, but it calls the five-argument getRangeValidator with
     * the false flag and a separate message for non-numeric input.
     */
    private AutoCorrectionValidator getAutoCorrectionRangeValidatorEnglish(double min,
            double max, String errorMessage, String notANumberMessage) {
        return new AutoCorrectionRangeDecorator(
            ValidationFactory.getRangeValidator(min, max, false, errorMessage, notANumberMessage),
                min, max);
    }

    private double getBlendRadiusUpperLimit() {
        // The result depends on the converter Units returns at call time, so the localized limits
        // follow the current unit setting.
        return Units.getMetersConverter().convertFrom(BLEND_RADIUS_UPPER_LIMIT);
    }

    private double getBlendRadiusLowerLimit() {
        return Units.getMetersConverter().convertFrom(BLEND_RADIUS_LOWER_LIMIT);
    }
}
