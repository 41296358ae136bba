/*
 * Stand-in for the safe home part of the robot's safety configuration, which the controller holds
 * and this program does not edit: safe home is not enabled there and no output signals it.
 */
package com.ur.polyscope.viewfacade.safety;

import com.ur.monitor.model.JointPositionVector;

public class SafeHomeConfigurationFacadeImpl implements SafeHomeConfigurationFacade {

    @Override
    public boolean isSafeHomeEnabled() {
        return false;
    }

    @Override
    public boolean isSafeHomeSyncedToHome(JointPositionVector position) {
        return false;
    }

    @Override
    public int[] getSafeHomeOutputs() {
        return new int[0];
    }

    @Override
    public boolean isSafeHomeAssignedToOutputs() {
        return getSafeHomeOutputs().length > 0;
    }
}
