/*
 * Builds the validators behind the waypoint form fields: name, wait time and blend radius. Speed
 * and acceleration validators are handed on unchanged from the two injected providers. Each
 * numeric check is a range validator wrapped in an AutoCorrectionRangeDecorator bounded by the
 * same min and max. The time validators are static and shared by every caller. Blend-radius and
 * name validators are built anew on each call, from the display unit and the naming service at
 * that moment.
 */
package gui.program.validation.impl;

import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.viewfacade.lang.URMath;
import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import gui.program.position.PositionNode;
import gui.program.position.WaypointNode;
import gui.program.validation.AccelerationValidationStrategyProvider;
import gui.program.validation.ErrorMessageBuilder;
import gui.program.validation.SpeedValidationStrategyProvider;
import gui.program.validation.WaypointNodeValidationStrategyProvider;
import gui.tools.LanguagePack;
import gui.tools.dialogs.input.NameValidationFactory;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Gives out validation strategies for waypoint node form fields (waypoint name, time, blend radius, etc.).
 */
public class WaypointNodeValidationStrategyProviderImpl implements WaypointNodeValidationStrategyProvider {
  private static final double BLEND_RADIUS_LOWER_LIMIT = 0;
  private static final double BLEND_RADIUS_UPPER_LIMIT = 1;
  private static final long MIN_TIME_VALUE_IN_SECS = 0;
  /**
   * 6 hours is 21600 seconds, so wait times are accepted from 0 to 21600 s.
   */
  private static final long MAX_TIME_VALUE_IN_SECS = TimeUnit.HOURS.toSeconds(6);
  private static final String TXT_VARIABLE_NAME_ALREADY_EXISTS = "Variable name already exists";
  private static final String TXT_MAXIMUM_OF_CHARACTERS = "Maximum of '%d' characters.";
  private static final String TXT_ILLEGAL_VARIABLE_NAME = "Illegal Variable Name";

  //////////////////// Time validator//////////////////////////
  private static final String OUT_OF_BOUNDS_ERROR_MESSAGE = LanguagePack.getTextResource().valueOutOfRange(BLEND_RADIUS_LOWER_LIMIT, "s", MAX_TIME_VALUE_IN_SECS);
  private static final ValidationStrategy TIME_VALIDATOR = ValidationFactory.getRangeValidator(MIN_TIME_VALUE_IN_SECS, MAX_TIME_VALUE_IN_SECS, OUT_OF_BOUNDS_ERROR_MESSAGE);
  /**
   * Built once at class load, so getTimeValidator hands the same instance to every caller.
   */
  private static final AutoCorrectionValidator AUTO_CORRECT_TIME_VALIDATOR = new AutoCorrectionRangeDecorator(TIME_VALIDATOR, MIN_TIME_VALUE_IN_SECS, MAX_TIME_VALUE_IN_SECS);

  private static final String TIME_ERROR_MESSAGE_ENGLISH = new ErrorMessageBuilder().
      setName("Time").setLowerLimit(Double.toString(BLEND_RADIUS_LOWER_LIMIT)).
      setUpperLimit(Double.toString(MAX_TIME_VALUE_IN_SECS)).setUnit("s").build();

  private static final String TIME_NOT_A_NUMBER_MESSAGE_ENGLISH = new ErrorMessageBuilder().
      setName("Time").build();

  /**
   * Uses the overload that takes a separate not-a-number message, so non-numeric input gets its
   * own English text.
   */
  private static final ValidationStrategy WAIT_TIME_VALIDATOR_ENGLISH =
      ValidationFactory.getRangeValidator(BLEND_RADIUS_LOWER_LIMIT, MAX_TIME_VALUE_IN_SECS, false, TIME_ERROR_MESSAGE_ENGLISH, TIME_NOT_A_NUMBER_MESSAGE_ENGLISH);
  private static final AutoCorrectionValidator AUTO_CORRECT_TIME_VALIDATOR_ENGLISH = new AutoCorrectionRangeDecorator(WAIT_TIME_VALIDATOR_ENGLISH, MIN_TIME_VALUE_IN_SECS, MAX_TIME_VALUE_IN_SECS);
  //////////////////// Time validator//////////////////////////

  private final NamingService namingService;
  private final SpeedValidationStrategyProvider speedValidationStrategyProvider;
  private final AccelerationValidationStrategyProvider accelerationValidationStrategyProvider;
  /**
   * Supplies the localized messages for the name validator, unlike the blend-radius paths, which
   * read LanguagePack directly.
   */
  private TextResource textResource;

  @Inject
  public WaypointNodeValidationStrategyProviderImpl(NamingService namingService,
                                                    SpeedValidationStrategyProvider speedValidationStrategyProvider,
                                                    AccelerationValidationStrategyProvider accelerationValidationStrategyProvider,
                                                    TextResource textResource) {
    this.namingService = namingService;
    this.speedValidationStrategyProvider = speedValidationStrategyProvider;
    this.accelerationValidationStrategyProvider = accelerationValidationStrategyProvider;
    this.textResource = textResource;
  }

  /**
   * Compute the maximum possible blend radius of the given node.
   * If the node is missing, not a fixed position or has no limit, then we return -inf.
   *
   * @return the maximum possible blend distance.
   */
  private double findMaxBlendRadius(PositionNode positionNode) {
    // A result of negative infinity means "no node-specific cap", and
    // getBlendRadiusValidator(PositionNode) then falls back to the fixed upper limit.
    if (positionNode == null) {
      return Double.NEGATIVE_INFINITY;
    }

    // Only FIXED nodes yield a cap; any other position type is treated as uncapped.
    if (!positionNode.getPositionNodeType().equals(PositionNodeType.FIXED)) {
      return Double.NEGATIVE_INFINITY;
    }

    double val = positionNode.findMaxBlendRadius();

    // Double.MAX_VALUE from the node is read as "no limit" and mapped to the same
    // negative-infinity result.
    if (Double.compare(val, Double.MAX_VALUE) == 0) {
      return Double.NEGATIVE_INFINITY;
    }

    return val;
  }

  private double getBlendRadiusUpperLimit() {
    // The 1 m limit is converted from metres into the current display unit, so the validator range
    // follows the unit setting.
    return Units.getMetersConverter().convertFrom(BLEND_RADIUS_UPPER_LIMIT);
  }

  private double getBlendRadiusLowerLimit() {
    return Units.getMetersConverter().convertFrom(BLEND_RADIUS_LOWER_LIMIT);
  }

  @Override
  public AutoCorrectionValidator getBlendRadiusValidator(double maxBlendRadius) {
    double min = getBlendRadiusLowerLimit();
    double max = getBlendRadiusUpperLimit();
    // A negative maxBlendRadius means no cap. The value is compared directly with the converted
    // upper limit, so it must already be in the display unit. For example, with a converted upper
    // limit U, a cap of 50 below U narrows the range to [min, 50], while -1 leaves it at [min, U].
    if (maxBlendRadius >= 0) {
      if (max >= maxBlendRadius) {
        max = maxBlendRadius;
      }
    }
    return getAutoCorrectionRangeValidator(min, max, LanguagePack.getTextResource().errorBlendRange(min, max, Units.getText().unitMm()));
  }

  @Override
  public AutoCorrectionValidator getBlendRadiusValidator(PositionNode positionNode) {
    double min = getBlendRadiusLowerLimit();
    double max = findMaxBlendRadius(positionNode);

    // isInfinite also catches the negative-infinity "no cap" result, which then takes the fixed
    // upper limit.
    if (Double.isInfinite(max)) {
      max = getBlendRadiusUpperLimit();
    }
    else {
      // Round to one decimal.
      max = URMath.roundDouble(Math.max(0, Units.getMetersConverter().convertFrom(max)), 1);
    }
    return getAutoCorrectionRangeValidator(min, max, LanguagePack.getTextResource().errorBlendRange(min, max, Units.getText().unitMm()));
  }

  @Override
  public AutoCorrectionValidator getBlendRadiusValidatorEnglishInM() {
    final String name = "BlendRadius";
    return getAutoCorrectionRangeValidatorURCap(
        BLEND_RADIUS_LOWER_LIMIT, BLEND_RADIUS_UPPER_LIMIT,
        new ErrorMessageBuilder()
            .setLowerLimit(Double.toString(BLEND_RADIUS_LOWER_LIMIT))
            .setUpperLimit(Double.toString(BLEND_RADIUS_UPPER_LIMIT))
            .setName(name)
            .setUnit("m").build(),
        new ErrorMessageBuilder().setName(name).build());
  }

  /**
   * Min and max are given to both the range check and the decorator, so correction lands inside
   * the same bounds that isValid uses.
   */
  private AutoCorrectionValidator getAutoCorrectionRangeValidator(double min, double max, final String errorMessage) {
    return new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(
        min, max, errorMessage), min, max);
  }

  private AutoCorrectionValidator getAutoCorrectionRangeValidatorURCap(double min, double max, final String errorMessage, final String notANumberMessage) {
    return new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(
        min, max, false, errorMessage, notANumberMessage), min, max);
  }

  @Override
  public AutoCorrectionValidator getWaypointNameValidator() {
    final String variableExistsMsg = textResource.variableNameAlreadyExists();
    final String illegalVariableNameMsg = textResource.illegalVariableName();

    // Each call returns a new validator, so it never shares its white list with another form
    // field.
    return new NameValidationFactory.VariableNameValidatorWithWhiteList(false, namingService, WaypointNode.class, variableExistsMsg,
        illegalVariableNameMsg, textResource) {
      @Override
      public boolean isValid(String uncheckedString) {
        // The valid values set is updated every time an isValid query to the validator is made.
        setValidValues(createValidValues());
        return super.isValid(uncheckedString);
      }
    };
  }

  @Override
  public AutoCorrectionValidator getWaypointNameValidatorEnglish() {
    final AutoCorrectionValidator waypointNameValidator = getWaypointNameValidator();

    // Validity and nearest-value come from the localized name validator; only the error text is
    // rebuilt here in fixed English.
    return new AutoCorrectionValidator() {
      @Override
      public String getNearestValidValue(String value) {
        return waypointNameValidator.getNearestValidValue(value);
      }

      @Override
      public boolean isValid(String uncheckedString) {
        return waypointNameValidator.isValid(uncheckedString);
      }

      @Override
      public String getErrorMessage(String text) {
        // Blank or whitespace-only input gets no message.
        if (text.trim().isEmpty()) {
          return "";
        }

        // Validity is checked on the raw text, but the already-used check trims it first, so "
        // wp1" is reported as taken if "wp1" exists.
        if (namingService.isNameValid(WaypointNode.class, text)) {
          if (namingService.isNameUsed(WaypointNode.class, text.trim())) {
            return TXT_VARIABLE_NAME_ALREADY_EXISTS;
          }
          else {
            return "";
          }
        }
        else {
          int maximumTextWidth = namingService.maxNameLength(WaypointNode.class);
          // The length check only runs for invalid names. With a maximum of 15, an invalid
          // 20-character name gets "Maximum of '15' characters."; a shorter invalid name falls
          // through to the illegal-name message.
          if (text.length() > maximumTextWidth) {
            return String.format(TXT_MAXIMUM_OF_CHARACTERS, maximumTextWidth);
          }
        }
        return TXT_ILLEGAL_VARIABLE_NAME;
      }
    };
  }

  private String[] createValidValues() {
    // The set drops duplicate waypoint names before they are turned into the white-list array.
    final Set<String> exceptions = new HashSet<>();
    exceptions.addAll(namingService.getAllEntities().namesOfType(WaypointNode.class));
    return exceptions.toArray(new String[]{});
  }

  /**
   * This and the next seven methods pass straight through to the injected speed and acceleration
   * providers, adding no checks of their own.
   */
  @Override
  public AutoCorrectionValidator getJointSpeedLimitValidator() {
    return speedValidationStrategyProvider.getJointSpeedLimitValidator();
  }

  @Override
  public AutoCorrectionValidator getJointSpeedLimitValidatorEnglishDegS() {
    return speedValidationStrategyProvider.getJointSpeedLimitValidatorEnglishDegS();
  }

  @Override
  public AutoCorrectionValidator getCartesianJointSpeedLimitValidator() {
    return speedValidationStrategyProvider.getCartesianJointSpeedLimitValidator();
  }

  @Override
  public AutoCorrectionValidator getCartesianJointSpeedLimitValidatorEnglishMeterS() {
    return speedValidationStrategyProvider.getCartesianJointSpeedLimitValidatorEnglishMeterS();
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
  public AutoCorrectionValidator getCartesianJointAccelerationLimitValidator() {
    return accelerationValidationStrategyProvider.getCartesianJointAccelerationLimitValidator();
  }

  @Override
  public AutoCorrectionValidator getCartesianJointAccelerationLimitValidatorEnglishInMeterS2() {
    return accelerationValidationStrategyProvider.getCartesianJointAccelerationLimitValidatorEnglishInMeterS2();
  }

  @Override
  public AutoCorrectionValidator getTimeValidator() {
    return AUTO_CORRECT_TIME_VALIDATOR;
  }

  @Override
  public AutoCorrectionValidator getTimeValidatorEnglishInS() {
    return AUTO_CORRECT_TIME_VALIDATOR_ENGLISH;
  }
}
