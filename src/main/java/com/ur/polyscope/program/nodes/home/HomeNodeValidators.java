package com.ur.polyscope.program.nodes.home;

// The validators of the Safe Home node's settings.
import com.ur.polyscope.valueobjects.validation.Validator;

public interface HomeNodeValidators {
    Validator<Double> getJointSpeedLimitValidator();

    Validator<Double> getJointAccelerationLimitValidator();

    Validator<Double> getTimeLimitValidator();
}

