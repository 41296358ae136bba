/*
 * Checks, when playing is refused or asked for, that the robot is running; when it is not, tells
 * the user so and how to start it.
 */
package com.ur.monitor.requirements;

import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;
import com.ur.view.constants.dev.RobotMode;

import gui.tools.LegacyURDialogCreator;

import javax.inject.Inject;
import javax.swing.SwingUtilities;

public class RunningRobotRequirement {

    private final TextResource textResource;

    @Inject
    RunningRobotRequirement(TextResource textResource) {
        this.textResource = textResource;
    }

    public void checkAndNotify() {
        if (RobotState.getLatestRobotState().robotMode != RobotMode.RUNNING) {
            SwingUtilities.invokeLater(() -> LegacyURDialogCreator.showMessageDialog(textResource.initializeExplanation()));
        }
    }
}
