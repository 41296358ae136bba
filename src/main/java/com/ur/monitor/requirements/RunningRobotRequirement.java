/*
 * Checks, when playing is refused or asked for, that the robot is running; when it is not, tells
 * the user so and offers to initialize it (power on and brake release).
 */
package com.ur.monitor.requirements;

import com.ur.i18n.TextResource;
import com.ur.polyscope.initializerobot.RobotInitializationService;

import javax.inject.Inject;
import javax.swing.SwingUtilities;

public class RunningRobotRequirement {

    private final TextResource textResource;
    private final RobotInitializationService robotInitializationService;

    @Inject
    RunningRobotRequirement(TextResource textResource, RobotInitializationService robotInitializationService) {
        this.textResource = textResource;
        this.robotInitializationService = robotInitializationService;
    }

    public void checkAndNotify() {
        if (!robotInitializationService.isRobotRunning()) {
            SwingUtilities.invokeLater(() -> robotInitializationService.offerToInitializeRobot(textResource));
        }
    }
}
