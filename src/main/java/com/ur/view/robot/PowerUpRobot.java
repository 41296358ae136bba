/*
 * Powers the robot on and blocks until the robot reports that it is ready. A PowerOn check is
 * handed to WaitingOnCondition with a 25 s limit, and the check itself sends the power-on script
 * whenever it sees the robot powered off. If that wait runs out while the robot mode is UPDATING,
 * one more wait with a 120 s limit follows. The outcome is kept in poweredOn, and a log line with
 * the robot and safety modes is written only when the last wait also fails.
 */
package com.ur.view.robot;

import com.ur.lang.EqualsUtil;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.util.Waiting;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.SafetyMode;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

public class PowerUpRobot {
    /**
     * 25 s expressed in milliseconds (25000), since WaitingOnCondition.met takes an int
     * millisecond timeout.
     */
    private static final int POWER_UP_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(25);
    private static final int POWER_UP_TIMEOUT_UPDATING_FW = (int) TimeUnit.SECONDS.toMillis(120);
    /**
     * Delay in milliseconds passed to Waiting.until between successive PowerOn checks.
     */
    private static final int DELAY_BETWEEN_COMMANDS = 100;
    private final Provider<Arm> armProvider;
    private final Provider<RobotMode> robotModeProvider;
    private ControllerInterface controllerInterface;
    private final WaitingOnCondition condition;
    private boolean poweredOn;

    @Inject
    PowerUpRobot(
            @Source(Arm.class) Recipe<Arm> armRecipe,
            @Source(RobotMode.class) Recipe<RobotMode> rmRecipe,
            ControllerInterface controllerInterface) {
        this(armRecipe, rmRecipe, controllerInterface, new WaitingOnCondition());
    }

    /**
     * Lets a caller supply its own WaitingOnCondition; the injected constructor always builds a
     * new one.
     */
    PowerUpRobot(
            @Source(Arm.class) Recipe<Arm> armRecipe,
            @Source(RobotMode.class) Recipe<RobotMode> rmRecipe,
            ControllerInterface controllerInterface,
            WaitingOnCondition condition) {
        this.armProvider = armRecipe.lastProvider();
        this.robotModeProvider = rmRecipe.lastProvider();
        this.controllerInterface = controllerInterface;
        this.condition = condition;
    }

    public boolean sendPowerOnAndWaitTillRobotIsReady() {
        // An arm that already reports power on skips the wait, and no script is sent.
        if (armProvider.get().isPowerOn()) {
            return true;
        }

        poweredOn = condition.met(new PowerOn(), POWER_UP_TIMEOUT);

        // The return below reads the field again, so a successful extended retry inside
        // handleNotPoweredOn still makes this method return true.
        if (!poweredOn) {
            handleNotPoweredOn();
        }

        return poweredOn;
    }

    private void handleNotPoweredOn() {
        // The robot mode is read once the first wait has ended, so the longer limit applies only
        // if the robot is updating firmware at that moment.
        if (isUpdatingFirmware()) {
            tryToPowerOnRobotWithExtendedTimeout();
        } else {
            logRobotNotPoweredOnError();
        }
    }

    private void tryToPowerOnRobotWithExtendedTimeout() {
        poweredOn = condition.met(new PowerOn(), POWER_UP_TIMEOUT_UPDATING_FW);

        if (!poweredOn) {
            logRobotNotPoweredOnError();
        }
    }

    private void logRobotNotPoweredOnError() {
        Log.error(String.format("Robot power up timed out. Robot mode=%s Safety mode=%s",
                robotModeProvider.get().getRobotMode(),
                robotModeProvider.get().getSafetyMode()));
    }

    private boolean isUpdatingFirmware() {
        return com.ur.view.constants.dev.RobotMode.UPDATING.equals(robotModeProvider.get().getRobotMode());
    }

    class PowerOn implements Waiting.ItHappens {
        @Override
        public boolean itHappened() {
            com.ur.view.constants.dev.RobotMode robotMode = robotModeProvider.get().getRobotMode();
            SafetyMode safetyMode = robotModeProvider.get().getSafetyMode();

            if (EqualsUtil.equals(robotMode, com.ur.view.constants.dev.RobotMode.POWER_OFF)) {
                controllerInterface.runScript("power on");
            }

            // The wait also ends when the safety mode is anything other than NORMAL or REDUCED, so
            // a true result does not always mean the mode is IDLE or RUNNING.
            return EqualsUtil.equalsOneOf(robotMode,
                    com.ur.view.constants.dev.RobotMode.IDLE, com.ur.view.constants.dev.RobotMode.RUNNING)
                    || !EqualsUtil.equalsOneOf(safetyMode,
                            SafetyMode.NORMAL, SafetyMode.REDUCED);
        }
    }

    static class WaitingOnCondition {
        public boolean met(Waiting.ItHappens itHappened, int timeout) {
            return Waiting.until(itHappened, timeout, DELAY_BETWEEN_COMMANDS, TimeUnit.MILLISECONDS);
        }
    }
}
