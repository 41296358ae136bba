/*
 * Gives the OptiMove settings of the robot: half of the maximum speed and acceleration by default.
 */
package com.ur.polyscope.robot.configuration.optimove;

import java.util.Optional;

import javax.inject.Singleton;

@Singleton
public class OptiMoveConfigurationProvider {
    private final OptiMoveConfigurationSettings settings = new OptiMoveConfigurationSettings(0.5, 0.5);

    public Optional<OptiMoveConfigurationSettings> getOptiMoveConfigurationSettings() {
        return Optional.of(settings);
    }
}
