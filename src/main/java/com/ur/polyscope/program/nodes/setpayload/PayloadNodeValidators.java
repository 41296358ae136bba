package com.ur.polyscope.program.nodes.setpayload;

// The validators of the Set payload settings.
import com.ur.polyscope.valueobjects.validation.Validator;

public interface PayloadNodeValidators {
    Validator<Double> getTransitionTimeValidator();
}

