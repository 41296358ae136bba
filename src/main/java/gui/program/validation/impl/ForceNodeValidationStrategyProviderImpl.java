/*
 * Builds range validators for force node fields: force, torque, distance limit, speed limit,
 * rotation and rotation speed. Localized validators convert their bounds through Units converters
 * and phrase errors with TextResource. English validators keep unconverted bounds and build
 * messages with ErrorMessageBuilder. Force bounds come from the safety limits provider on each
 * call. Rotation bounds come from the robot tool obtained in the constructor.
 */
package gui.program.validation.impl;

import com.ur.i18n.TextResource;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.robot.configuration.RobotTool;
import com.ur.polyscope.viewfacade.lang.URMath;
import com.ur.polyscope.viewfacade.safety.SafetyLimitsProvider;
import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;

import gui.program.validation.ErrorMessageBuilder;
import gui.program.validation.ForceNodeValidationStrategyProvider;

import javax.inject.Inject;

public class ForceNodeValidationStrategyProviderImpl implements ForceNodeValidationStrategyProvider {
    /**
     * Used only for the maximum tool force, which is read afresh on each force validator request.
     */
    private final SafetyLimitsProvider maxForceProvider;
    private final TextResource textResource;
    /**
     * Obtained once in the constructor; every rotation bound is read from this object.
     */
    private final RobotTool robotTool;

    @Inject
    public ForceNodeValidationStrategyProviderImpl(TextResource textResource,
                                                   SafetyLimitsProvider maxForceProvider,
                                                   RobotConfigurationProvider robot) {
        this.textResource = textResource;
        this.maxForceProvider = maxForceProvider;

        robotTool = robot.getRobotTool();
    }

    @Override
    public AutoCorrectionValidator getForceValidator() {
        double maxForce = maxForceProvider.getMaxToolForce();
        double maxAllowed = Units.getNewtonsConverter().convertFrom(maxForce);
        double minAllowed = Units.getNewtonsConverter().convertFrom(-maxForce);

        String errorMessage = textResource.valueOutOfRange(minAllowed, Units.getText().unitN(), maxAllowed);
        return getAutoCorrectionRangeValidator(minAllowed, maxAllowed, errorMessage);
    }

    @Override
    public AutoCorrectionValidator getTorqueValidator() {
        double minAllowed = Units.getTorqueConverter().convertFrom(-50);
        double maxAllowed = Units.getTorqueConverter().convertFrom(50);

        String errorMessage = textResource.valueOutOfRange(minAllowed, Units.getText().unitNm(), maxAllowed);
        return getAutoCorrectionRangeValidator(minAllowed, maxAllowed, errorMessage);
    }

    @Override
    public AutoCorrectionValidator getLimitValidator() {
        double minAllowedConverted = URMath.roundDouble(Units.getMmConverter().convertFrom(0), 2);
        double maxAllowedConverted = URMath.roundDouble(Units.getMmConverter().convertFrom(500), 2);

        String errorMessage = textResource.valueOutOfRange(minAllowedConverted, Units.getText().unitMm(), maxAllowedConverted);
        return getAutoCorrectionRangeValidator(minAllowedConverted, maxAllowedConverted, errorMessage);
    }

    @Override
    public AutoCorrectionValidator getLimitSpeedValidator() {
        double minAllowedConverted = URMath.roundDouble(Units.getMmSConverter().convertFrom(0), 2);
        double maxAllowedConverted = URMath.roundDouble(Units.getMmSConverter().convertFrom(500), 2);

        String errorMessage = textResource.valueOutOfRange(minAllowedConverted, Units.getText().unitMmS(), maxAllowedConverted);
        return getAutoCorrectionRangeValidator(minAllowedConverted, maxAllowedConverted, errorMessage);
    }

    @Override
    public AutoCorrectionValidator getForceValidatorEnglishInN() {
        double maxForce = maxForceProvider.getMaxToolForce();
        double maxAllowed = maxForce;
        double minAllowed = -maxForce;

        String name = "Force";
        String errorMessage = new ErrorMessageBuilder()
                .setName(name).setLowerLimit(Double.toString(minAllowed)).setUpperLimit(Double.toString(maxAllowed))
                .setUnit("N").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(minAllowed, maxAllowed, errorMessage, notANumberMessage);
    }

    @Override
    public AutoCorrectionValidator getTorqueValidatorEnglishInNm() {
        double minAllowed = -50;
        double maxAllowed = 50;

        String name = "Torque";
        String errorMessage = new ErrorMessageBuilder()
                .setName(name).setLowerLimit(Double.toString(minAllowed)).setUpperLimit(Double.toString(maxAllowed))
                .setUnit("Nm").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(minAllowed, maxAllowed, errorMessage, notANumberMessage);
    }

    @Override
    public AutoCorrectionValidator getLimitValidatorEnglishInMm() {
        double minAllowed = 0;
        double maxAllowed = 500;

        String name = "Limit";
        String errorMessage = new ErrorMessageBuilder()
                .setName(name).setLowerLimit(Double.toString(minAllowed)).setUpperLimit(Double.toString(maxAllowed))
                .setUnit("mm").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(minAllowed, maxAllowed, errorMessage, notANumberMessage);
    }

    @Override
    public AutoCorrectionValidator getLimitSpeedValidatorEnglishInMmS() {
        double minAllowed = 0;
        double maxAllowed = 500;

        String name = "SpeedLimit";
        String errorMessage = new ErrorMessageBuilder()
                .setName(name).setLowerLimit(Double.toString(minAllowed)).setUpperLimit(Double.toString(maxAllowed))
                .setUnit("mm/s").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(minAllowed, maxAllowed, errorMessage, notANumberMessage);
    }

    @Override
    public AutoCorrectionValidator getRotationValidator() {
        double minAllowed = 0.0;
        double maxAllowed = getMaxAngle();

        String errorMessage = textResource.valueOutOfRange(minAllowed, Units.getText().unitDegrees(), maxAllowed);
        return getAutoCorrectionRangeValidator(minAllowed, maxAllowed, errorMessage);
    }

    @Override
    public AutoCorrectionValidator getRotationSpeedValidator() {
        double minAllowed = 0.0;
        double maxAllowed = getMaxAngle();

        String errorMessage = textResource.valueOutOfRange(minAllowed, Units.getText().unitDegS(), maxAllowed);
        return getAutoCorrectionRangeValidator(minAllowed, maxAllowed, errorMessage);
    }

    @Override
    public AutoCorrectionValidator getRotationValidatorEnglishInDeg() {
        String name = "Rotation";

        double minAllowed = 0.0;
        double maxAllowed = getMaxAngle();

        String errorMessage = new ErrorMessageBuilder()
                .setName(name).setLowerLimit(Double.toString(minAllowed)).setUpperLimit(Double.toString(maxAllowed))
                .setUnit("°").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(minAllowed, maxAllowed, errorMessage, notANumberMessage);
    }

    @Override
    public AutoCorrectionValidator getRotationSpeedValidatorEnglishInDegS() {
        String name = "RotationSpeed";

        double minAllowed = 0.0;
        double maxAllowed = getMaxAngle();

        String errorMessage = new ErrorMessageBuilder()
                .setName(name).setLowerLimit(Double.toString(minAllowed)).setUpperLimit(Double.toString(maxAllowed))
                .setUnit("°/s").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(minAllowed, maxAllowed, errorMessage, notANumberMessage);
    }

    /**
     * Read on every call, so each new rotation validator reflects the tool's current value.
     */
    private double getMaxAngle() {
        return robotTool.getMaxAngle();
    }

    /**
     * The decorator gets the same min and max as the range strategy, so correction and the check
     * use one range.
     */
    private AutoCorrectionValidator getAutoCorrectionRangeValidator(double min, double max, String errorMessage) {
        return new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(min, max, errorMessage), min, max);
    }

    /**
     * Passes false and a not-a-number message to the range factory, unlike the localized helper.
     */
    private AutoCorrectionValidator getAutoCorrectionRangeValidatorEnglish(double min, double max, String errorMessage, String notANumberMessage) {
        return new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(min, max, false, errorMessage, notANumberMessage), min, max);
    }
}
