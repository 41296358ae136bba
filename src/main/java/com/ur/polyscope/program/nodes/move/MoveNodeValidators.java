/*
 * Hands out one Double validator for each Move node limit: the blend radius, plus joint speed and
 * acceleration limits with separate Cartesian variants.
 */
package com.ur.polyscope.program.nodes.move;

// The validators of the Move node's settings.
import com.ur.polyscope.valueobjects.validation.Validator;

public interface MoveNodeValidators {
    Validator<Double> getBlendRadiusValidator();

    Validator<Double> getJointSpeedLimitValidator();

    Validator<Double> getJointAccelerationLimitValidator();

    Validator<Double> getCartesianJointSpeedLimitValidator();

    Validator<Double> getCartesianJointAccelerationLimitValidator();
}

