/*
 * Groups three validators used across node types. ALWAYS_VALID is a ready instance whose every
 * method returns AutoCorrectionValidator.ALWAYS_VALID, for callers that need no limits checked.
 */
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public interface CommonValidations {
    /**
     * Any method added to this interface must also be implemented in this anonymous class, or the
     * constant no longer compiles.
     */
    CommonValidations ALWAYS_VALID = new CommonValidations() {
        @Override
        public AutoCorrectionValidator getNextMotionTimeValidator() {
            return AutoCorrectionValidator.ALWAYS_VALID;
        }

        @Override
        public AutoCorrectionValidator getJointSpeedLimitValidator() {
            return AutoCorrectionValidator.ALWAYS_VALID;
        }

        @Override
        public AutoCorrectionValidator getJointAccelerationLimitValidator() {
            return AutoCorrectionValidator.ALWAYS_VALID;
        }
    };

    AutoCorrectionValidator getNextMotionTimeValidator();

    AutoCorrectionValidator getJointSpeedLimitValidator();

    AutoCorrectionValidator getJointAccelerationLimitValidator();

}
