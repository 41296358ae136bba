/*
 * Supplies validators for force node fields, six in a plain form and six English variants whose
 * names give the unit. The constants MAX_TORQUE (50.0) and LIMIT_XYZ_MM (500.0) are implicitly
 * public static final and shared with every implementer.
 */
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public interface ForceNodeValidationStrategyProvider {

    double MAX_TORQUE = 50.0;
    double LIMIT_XYZ_MM = 500.0;


    AutoCorrectionValidator getForceValidator();

    AutoCorrectionValidator getTorqueValidator();

    AutoCorrectionValidator getLimitValidator();

    AutoCorrectionValidator getLimitSpeedValidator();

    AutoCorrectionValidator getRotationValidator();

    AutoCorrectionValidator getRotationSpeedValidator();

    AutoCorrectionValidator getForceValidatorEnglishInN();

    AutoCorrectionValidator getTorqueValidatorEnglishInNm();

    AutoCorrectionValidator getLimitValidatorEnglishInMm();

    AutoCorrectionValidator getLimitSpeedValidatorEnglishInMmS();

    AutoCorrectionValidator getRotationValidatorEnglishInDeg();

    AutoCorrectionValidator getRotationSpeedValidatorEnglishInDegS();
}
