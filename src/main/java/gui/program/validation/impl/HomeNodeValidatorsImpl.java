/*
 * Supplies the Home node's typed Double validators. It takes each string-based validator from
 * CommonValidations and adapts it with the inherited wrap helper. Every call builds a new wrapper
 * around whatever CommonValidations returns.
 */
package gui.program.validation.impl;

import com.ur.polyscope.program.nodes.home.HomeNodeValidators;
import com.ur.polyscope.valueobjects.validation.Validator;

import gui.program.validation.CommonValidations;

import javax.inject.Inject;

public class HomeNodeValidatorsImpl extends AbstractNodeValidators implements HomeNodeValidators {
    private final CommonValidations commonValidations;

    @Inject
    public HomeNodeValidatorsImpl(CommonValidations commonValidations) {
        this.commonValidations = commonValidations;
    }

    @Override
    public Validator<Double> getJointSpeedLimitValidator() {
        return wrap(commonValidations.getJointSpeedLimitValidator());
    }

    @Override
    public Validator<Double> getJointAccelerationLimitValidator() {
        return wrap(commonValidations.getJointAccelerationLimitValidator());
    }

    /**
     * The node's time limit is checked with the shared next-motion time validator.
     */
    @Override
    public Validator<Double> getTimeLimitValidator() {
        return wrap(commonValidations.getNextMotionTimeValidator());
    }
}
