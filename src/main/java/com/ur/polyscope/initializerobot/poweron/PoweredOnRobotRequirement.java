/*
 * Checks that the robot is powered on before it is moved; when it is not, tells the user how to
 * start it and offers to initialize it.
 */
package com.ur.polyscope.initializerobot.poweron;

import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;
import com.ur.polyscope.initializerobot.RobotInitializationService;

import javax.inject.Inject;

public class PoweredOnRobotRequirement {

    private final TextResource textResource;
    private final RobotInitializationService robotInitializationService;

    @Inject
    PoweredOnRobotRequirement(TextResource textResource, RobotInitializationService robotInitializationService) {
        this.textResource = textResource;
        this.robotInitializationService = robotInitializationService;
    }

    public boolean checkAndNotify() {
        if (RobotState.getLatestRobotState().robotPowerOn) {
            return true;
        }
        robotInitializationService.offerToInitializeRobot(textResource);
        return false;
    }
}
