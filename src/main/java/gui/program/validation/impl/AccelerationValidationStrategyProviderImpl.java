/*
 * Builds range validators for joint and Cartesian acceleration fields. Localized validators take
 * their bounds and unit label from the current unit converters and TextResource. English
 * validators use fixed unit strings and ErrorMessageBuilder messages. The joint bound is derived
 * from the configured joint maximum acceleration on every call. The Cartesian bound comes from the
 * TOOL_MAX_ACCEL constant, given in SI units.
 */
package gui.program.validation.impl;

import com.ur.i18n.TextResource;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Angle;
import com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory;
import com.ur.polyscope.viewfacade.lang.URMath;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;

import gui.program.validation.AccelerationValidationStrategyProvider;
import gui.program.validation.ErrorMessageBuilder;

import javax.inject.Inject;

public class AccelerationValidationStrategyProviderImpl implements AccelerationValidationStrategyProvider {
    /**
     * Cartesian acceleration limit in SI units, passed to Acceleration.from with
     * Acceleration.Unit.SI.
     */
    private static final double TOOL_MAX_ACCEL = 150.000000;

    private final TextResource textResource;
    private final JointConfigurationSettings configurationSettings;

    @Inject
    public AccelerationValidationStrategyProviderImpl(TextResource textResource, JointConfigurationSettings configurationSettings) {
        this.textResource = textResource;
        this.configurationSettings = configurationSettings;
    }

    @Override
    public AutoCorrectionValidator getJointAccelerationLimitValidator() {
        double accelerationMax = getJointAccelerationLimit();

        String unit = UnitsValueConverterFactory.getAngularAccelerationConverter().getUnit();
        String accelerationErrorMessage = textResource.valueOutOfRange(0.0, unit, accelerationMax);

        return getAutoCorrectionRangeValidator(0, accelerationMax, accelerationErrorMessage);
    }

    @Override
    public AutoCorrectionValidator getJointAccelerationLimitValidatorEnglishInDegS2() {
        double accelerationMax = getJointAccelerationLimit();

        String name = "Joint acceleration";
        String accelerationErrorMessage = new ErrorMessageBuilder()
                .setName(name).setLowerLimit("0.0").setUpperLimit(Double.toString(accelerationMax))
                .setUnit("°/s²").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(0, accelerationMax, accelerationErrorMessage, notANumberMessage);
    }

    /**
     * Takes the largest of the configured joint maximum accelerations and treats it as an angle in
     * radians. It formats that through the angle converter and parses the text back to a double.
     * Finally it passes the result to URMath.roundUpDouble with zero places, so the bound has no
     * fraction.
     */
    private double getJointAccelerationLimit() {
        double accelerationMaxInRadPerSec = URMath.getMaxValue(configurationSettings.getJointMaxAcceleration());
        Angle angle = Angle.from(accelerationMaxInRadPerSec, Angle.Unit.RADIANS);
        String acceleration = UnitsValueConverterFactory.getAngleConverter().fromModel(angle);
        double accelerationMax = Double.parseDouble(acceleration);
        return URMath.roundUpDouble(accelerationMax, 0);
    }

    @Override
    public AutoCorrectionValidator getCartesianJointAccelerationLimitValidator() {
        double accelerationMax = Math.ceil(getToolAccelerationLimit());
        String accelerationErrorMessage = textResource.valueOutOfRange(0, UnitsValueConverterFactory.getAccelerationConverter().getUnit(), accelerationMax);
        return getAutoCorrectionRangeValidator(0, accelerationMax, accelerationErrorMessage);
    }

    @Override
    public AutoCorrectionValidator getCartesianJointAccelerationLimitValidatorEnglishInMeterS2() {
        double accelerationMin = 0;
        double accelerationMax = Math.ceil(TOOL_MAX_ACCEL);

        String name = "Joint acceleration";
        String speedErrorMessage = new ErrorMessageBuilder()
                .setName(name).setLowerLimit("0.0").setUpperLimit(Double.toString(accelerationMax))
                .setUnit("m/s²").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(accelerationMin, accelerationMax, speedErrorMessage, notANumberMessage);
    }

    /**
     * The decorator receives the same min and max as the range check, so correction and validation
     * use one range.
     */
    private AutoCorrectionValidator getAutoCorrectionRangeValidator(double min, double max, String errorMessage) {
        return new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(min, max, errorMessage), min, max);
    }

    /**
     * Unlike the localized helper, this passes false and a separate not-a-number message to the
     * range factory.
     */
    private AutoCorrectionValidator getAutoCorrectionRangeValidatorEnglish(double min, double max, String errorMessage, String notANumberMessage) {
        return new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(min, max, false, errorMessage, notANumberMessage), min, max);
    }

    /**
     * Converts through the string form the converter produces, so parsing depends on that text
     * being a plain decimal.
     */
    private double getToolAccelerationLimit() {
        String accelConverted = UnitsValueConverterFactory.getAccelerationConverter()
                .fromModel(Acceleration.from(TOOL_MAX_ACCEL, Acceleration.Unit.SI));
        return Double.parseDouble(accelConverted);
    }
}
