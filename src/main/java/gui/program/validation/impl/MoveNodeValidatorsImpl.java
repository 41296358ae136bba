/*
 * Adapts the move-node validators from the strategy provider into Validator<Double> objects
 * through the inherited wrap. Only the English-variant validators are used. Three of them are
 * fetched and wrapped once in the constructor and returned as the same objects on every call.
 * Joint acceleration is instead fetched and wrapped again on each call from the stored provider.
 */
package gui.program.validation.impl;

import com.ur.polyscope.program.nodes.move.MoveNodeValidators;
import com.ur.polyscope.valueobjects.validation.Validator;

import gui.program.validation.MoveNodeValidationStrategyProvider;

import javax.inject.Inject;

public class MoveNodeValidatorsImpl extends AbstractNodeValidators implements MoveNodeValidators {

    /**
     * These fields are fixed at construction, so changes to the provider's limits after that are
     * not seen through them.
     */
    private final Validator<Double> blendRadiusValidator;
    private final Validator<Double> jointSpeedLimitValidator;
    private final Validator<Double> cartesianJointSpeedLimitValidator;
    private final Validator<Double> cartesianJointAccelerationLimitValidator;
    private final MoveNodeValidationStrategyProvider validationStrategyProvider;

    @Inject
    public MoveNodeValidatorsImpl(MoveNodeValidationStrategyProvider vsp) {
        blendRadiusValidator =
            wrap(vsp.getBlendRadiusValidatorEnglishInM());
        jointSpeedLimitValidator =
            wrap(vsp.getJointSpeedLimitValidatorEnglishDegS());
        cartesianJointSpeedLimitValidator =
            wrap(vsp.getCartesianJointSpeedLimitValidatorEnglishMeterS());
        cartesianJointAccelerationLimitValidator =
            wrap(vsp.getCartesianJointAccelerationLimitValidatorEnglishInMeterS2());
        // The provider is kept only for getJointAccelerationLimitValidator, which asks it again
        // each time.
        validationStrategyProvider = vsp;
    }

    public Validator<Double> getBlendRadiusValidator() {
        return blendRadiusValidator;
    }

    public Validator<Double> getJointSpeedLimitValidator() {
        return jointSpeedLimitValidator;
    }

    public Validator<Double> getJointAccelerationLimitValidator() {
        // Unlike the other getters, this asks the provider for a validator and calls wrap on every
        // invocation.
        return wrap(
                validationStrategyProvider.getJointAccelerationLimitValidatorEnglishInDegS2());
    }

    public Validator<Double> getCartesianJointSpeedLimitValidator() {
        return cartesianJointSpeedLimitValidator;
    }

    public Validator<Double> getCartesianJointAccelerationLimitValidator() {
        return cartesianJointAccelerationLimitValidator;
    }
}
