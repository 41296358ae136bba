/*
 * Stops the connections of the outgoing installation's Modbus interface before a new installation
 * is set. After it is set, runs the new interface's load test and then starts its connections.
 * preLoad skips stopping when there is no previous installation.
 */
package com.ur.view.modbus;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.domain.PostSetInstallation;
import com.ur.polyscope.installation.domain.PreSetInstallation;

public class StopStartModbusSignalsOnInstallationChanged implements PreSetInstallation, PostSetInstallation {

    @Override
    public void preLoad(Installation oldInstallation, Installation newInstallation) {
        if(oldInstallation != null)
            oldInstallation.getComponent(ModbusComponent.class).getModbusInterface().stopModbusConnections();
    }

    @Override
    public void postLoad(Installation newInstallation) {
        // The load test runs before the connections are started.
        newInstallation.getComponent(ModbusComponent.class).getModbusInterface().loadTest();
        newInstallation.getComponent(ModbusComponent.class).getModbusInterface().startModbusConnections();
    }
}
