/*
 * Brings the robot to running: powers it on, waits until it is ready, and releases its brakes.
 */
package com.ur.polyscope.initializerobot;

import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.robot.PowerUpRobot;

import gui.tools.LegacyURDialogCreator;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class RobotInitializationService {

    private final Provider<PowerUpRobot> powerUpRobot;
    private final ControllerInterface controllerInterface;

    @Inject
    RobotInitializationService(Provider<PowerUpRobot> powerUpRobot, ControllerInterface controllerInterface) {
        this.powerUpRobot = powerUpRobot;
        this.controllerInterface = controllerInterface;
    }

    public boolean isRobotRunning() {
        return RobotState.getLatestRobotState().robotMode == RobotMode.RUNNING;
    }

    /** Starts initializing on a background thread, unless the robot is running already. */
    public void initializeRobot() {
        if (!isRobotRunning()) {
            forceInitializeRobotNow();
        }
    }

    /** Tells the user that the robot is not ready and initializes it when the user agrees. */
    public void offerToInitializeRobot(TextResource textResource) {
        if (LegacyURDialogCreator.popupYesNoCancelDialog(textResource.initializeRobotTitle(), textResource.initializeExplanation(),
                textResource.goToInitializationScreen(), textResource.NotNow(), null) == DialogReturnValue.YES) {
            initializeRobot();
        }
    }

    public void forceInitializeRobotNow() {
        Thread thread = new Thread(() -> {
            if (powerUpRobot.get().sendPowerOnAndWaitTillRobotIsReady()) {
                controllerInterface.runScript("brake release\n");
            }
        }, "Initialize robot");
        thread.setDaemon(true);
        thread.start();
    }
}
