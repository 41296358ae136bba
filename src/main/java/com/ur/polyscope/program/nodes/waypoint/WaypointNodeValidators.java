/*
 * Hands out one Double validator for each waypoint setting: time, plus joint speed and
 * acceleration limits with separate Cartesian variants.
 */
package com.ur.polyscope.program.nodes.waypoint;

// The validators of the waypoint's settings.
import com.ur.polyscope.valueobjects.validation.Validator;

public interface WaypointNodeValidators {
    Validator<Double> getTimeValidator();

    Validator<Double> getJointSpeedLimitValidator();

    Validator<Double> getJointAccelerationLimitValidator();

    Validator<Double> getCartesianJointSpeedLimitValidator();

    Validator<Double> getCartesianJointAccelerationLimitValidator();
}

