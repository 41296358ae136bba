/*
 * The default speed and acceleration of OptiMove motions, as fractions of the maximum.
 */
package com.ur.polyscope.robot.configuration.optimove;

/**
 * Values are taken as given, with no range check, and cannot change afterwards;
 * OptiMoveConfigurationProvider builds one with 0.5 and 0.5.
 */
public class OptiMoveConfigurationSettings {
    private final double speedPercentageDefault;
    private final double accelerationPercentageDefault;

    public OptiMoveConfigurationSettings(double speedPercentageDefault, double accelerationPercentageDefault) {
        this.speedPercentageDefault = speedPercentageDefault;
        this.accelerationPercentageDefault = accelerationPercentageDefault;
    }

    public double getSpeedPercentageDefault() {
        return speedPercentageDefault;
    }

    public double getAccelerationPercentageDefault() {
        return accelerationPercentageDefault;
    }
}
