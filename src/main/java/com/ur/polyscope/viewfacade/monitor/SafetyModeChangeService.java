/*
 * Closes the safety dialog (protective stop, violation, emergency stop, ...) when the robot leaves
 * the safety mode that the dialog tells of for a less severe one.
 */
package com.ur.polyscope.viewfacade.monitor;

import com.ur.monitor.RobotStateListener;
import com.ur.monitor.RobotState;
import com.ur.view.constants.dev.SafetyMode;

import gui.tools.LegacyURDialogCreator;

import javax.inject.Singleton;

@Singleton
public class SafetyModeChangeService implements RobotStateListener {

    private SafetyMode lastSafetyMode;

    @Override
    public void updateRobotState(RobotState robotState) {
        SafetyMode previous = lastSafetyMode;
        lastSafetyMode = robotState.masterSafetyState;
        if (previous != null && lastSafetyMode != null && lastSafetyMode.getId() < previous.getId()) {
            LegacyURDialogCreator.closeSafetyModeDialog(previous);
        }
    }
}
