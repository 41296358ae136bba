/*
 * Checks that the robot is powered on before it is moved; when it is not, tells the user how to
 * start it.
 */
package com.ur.polyscope.initializerobot.poweron;

import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;

import gui.tools.LegacyURDialogCreator;

import javax.inject.Inject;

public class PoweredOnRobotRequirement {

    private final TextResource textResource;

    @Inject
    PoweredOnRobotRequirement(TextResource textResource) {
        this.textResource = textResource;
    }

    public boolean checkAndNotify() {
        if (RobotState.getLatestRobotState().robotPowerOn) {
            return true;
        }
        LegacyURDialogCreator.showMessageDialog(textResource.initializeExplanation());
        return false;
    }
}
