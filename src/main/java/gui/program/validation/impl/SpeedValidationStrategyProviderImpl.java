/*
 * Builds speed-limit validators for joint speed and tool (Cartesian) speed. The joint limit comes
 * from the largest configured joint max speed, read from JointConfigurationSettings on every call.
 * The tool limit comes from the constant TOOL_MAX_SPEED. Localized variants convert limits through
 * Units converters and use textResource messages. English variants use ErrorMessageBuilder range
 * and not-a-number messages. Each getter builds a new decorator, and the two private helpers pair
 * every range strategy with matching clamp bounds.
 */
package gui.program.validation.impl;

import com.ur.i18n.TextResource;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.polyscope.viewfacade.lang.URMath;
import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;

import gui.program.validation.ErrorMessageBuilder;
import gui.program.validation.SpeedValidationStrategyProvider;

import javax.inject.Inject;

public class SpeedValidationStrategyProviderImpl implements SpeedValidationStrategyProvider {

    /**
     * Tool speed limit, labeled "m/s" by the English variant and converted through the
     * mm-per-second converter by the localized one.
     */
    private static final double TOOL_MAX_SPEED = 3;
    private final JointConfigurationSettings jointConfigurationSettings;
    private TextResource textResource;

    @Inject
    public SpeedValidationStrategyProviderImpl(JointConfigurationSettings configurationSettings,
            TextResource textResource) {
        jointConfigurationSettings = configurationSettings;
        this.textResource = textResource;
    }

    @Override
    public AutoCorrectionValidator getJointSpeedLimitValidator() {
        // Recomputed on each call, so the validator reflects the settings at the time it is built.
        final double jointSpeedLimit = getJointSpeedLimit();

        // valueOutOfRange receives the lower bound, the unit text and then the upper bound, in
        // that order.
        String speedErrorMessage =
                textResource.valueOutOfRange(0.0,
                        Units.getText().unitDegS(), jointSpeedLimit);
        return new AutoCorrectionRangeDecorator(
                ValidationFactory.getRangeValidator(0.0,
                    jointSpeedLimit, speedErrorMessage),
                0.0, jointSpeedLimit);
    }

    @Override
    public AutoCorrectionValidator getJointSpeedLimitValidatorEnglishDegS() {
        final String name = "JointSpeed";
        final double jointSpeedLimit = getJointSpeedLimit();

        // The lower limit is the literal "0.0" and the upper limit is Double.toString of the
        // computed limit; the unit text is "°/s".
        String speedErrorMessage = new ErrorMessageBuilder()
                .setName(name).setLowerLimit("0.0")
                .setUpperLimit(Double.toString(jointSpeedLimit)).setUnit("°/s").build();

        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();
        return getAutoCorrectionRangeValidatorEnglish(0.0,
                jointSpeedLimit, speedErrorMessage, notANumberMessage);
    }

    private double getJointSpeedLimit() {
        // Takes URMath.getMaxValue over getJointMaxSpeedWithoutTolerances, converts it with the
        // degrees-per-second converter, then passes the result through URMath.roundUpDouble with
        // 0.
        return URMath
                .roundUpDouble(
                        Units.getDegreesPerSecondConverter()
                                .convertFrom(
                                        URMath.getMaxValue(
                                                jointConfigurationSettings
                                                        .getJointMaxSpeedWithoutTolerances())),
                        0);
    }

    @Override
    public AutoCorrectionValidator getCartesianJointSpeedLimitValidator() {
        // Truncates to one decimal. For example, a converted limit of 118.16 gives 1181.6, floored
        // to 1181, then divided to 118.1, so the accepted maximum never exceeds the converted
        // value.
        final double speedLimit = Math.floor(getToolSpeedLimit() * 10D) / 10D;

        final String speedErrorMessage = textResource.valueOutOfRange(
                0.0, Units.getText().unitMmS(), speedLimit);
        return getAutoCorrectionRangeValidator(0.0, speedLimit,
                speedErrorMessage);
    }

    @Override
    public AutoCorrectionValidator getCartesianJointSpeedLimitValidatorEnglishMeterS() {
        final String name = "Joint speed";
        // Math.ceil(3) is 3.0, so the range is 0.0 to 3.0. The message below prints
        // Double.toString(TOOL_MAX_SPEED), which is also "3.0", while the check itself uses the
        // ceiling.
        final double speedLimit = Math.ceil(TOOL_MAX_SPEED);

        String speedErrorMessage =
                new ErrorMessageBuilder()
                        .setLowerLimit(Double.toString(0.0))
                        .setUpperLimit(Double.toString(TOOL_MAX_SPEED))
                        .setName(name).setUnit("m/s").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();
        return getAutoCorrectionRangeValidatorEnglish(0.0,
                speedLimit,
                speedErrorMessage, notANumberMessage);
    }

    private AutoCorrectionValidator getAutoCorrectionRangeValidator(double min,
            double max, String errorMessage) {
        // Range strategy and decorator share min and max, so correction stays inside the checked
        // range.
        return new AutoCorrectionRangeDecorator(
                ValidationFactory.getRangeValidator(min, max, errorMessage), min, max);
    }

    private AutoCorrectionValidator getAutoCorrectionRangeValidatorEnglish(double min,
            double max, String errorMessage, String notANumberMessage) {
        // English counterpart of the helper above; it uses the five-argument factory method with
        // false and a distinct not-a-number message.
        return new AutoCorrectionRangeDecorator(
                ValidationFactory.getRangeValidator(min, max, false, errorMessage, notANumberMessage),
                min, max);
    }

    private double getToolSpeedLimit() {
        // The result depends on the mm-per-second converter Units returns at call time.
        return Units.getMmPerSecondConverter().convertFrom(TOOL_MAX_SPEED);
    }
}
