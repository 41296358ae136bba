/*
 * Before an installation is replaced, asks StopRobotIfBrakeReleased to request a stop, passing
 * null as the veto argument.
 */
package com.ur.view.domain.installation.impl;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.domain.PreSetInstallation;

import gui.polyscope.setup.StopRobotIfBrakeReleased;

import javax.inject.Inject;

public class StopIfBreakReleasedOnInstallationChange implements PreSetInstallation{

    private final StopRobotIfBrakeReleased stopRobotIfBrakeReleased;

    @Inject
    public StopIfBreakReleasedOnInstallationChange(StopRobotIfBrakeReleased stopRobotIfBrakeReleased){
        this.stopRobotIfBrakeReleased = stopRobotIfBrakeReleased;
    }


    @Override
    public void preLoad(Installation oldInstallatoin, Installation newInstallation){
        // Neither installation parameter is read, so the same stop request is made on every
        // installation change.
        stopRobotIfBrakeReleased.requestStopWithVeto(null);
    }
}
