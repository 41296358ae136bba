/*
 * Looks up the ModbusComponent of the current underway installation on every call and returns its
 * ModbusInterface or Modbus. Nothing is cached, so results follow installation changes.
 */
package com.ur.view.modbus;

import com.ur.polyscope.installation.domain.UnderwayInstallationProvider;

import javax.inject.Inject;

class ModbusInstallationImpl implements ModbusInstallation {

  private final UnderwayInstallationProvider underwayInstallationProvider;

  @Inject
  public ModbusInstallationImpl(
      final UnderwayInstallationProvider underwayInstallationProvider) {
    this.underwayInstallationProvider = underwayInstallationProvider;
  }

  @Override
  public ModbusInterface getModbusInterface() {
    // Both getters repeat the full lookup chain, so two calls around an installation change can
    // return objects from different installations.
    return underwayInstallationProvider.getUnderwayInstallation()
        .getComponent(ModbusComponent.class)
        .getModbusInterface();
  }

  @Override
  public Modbus getModbus() {
    return underwayInstallationProvider.getUnderwayInstallation()
        .getComponent(ModbusComponent.class)
        .getModbus();
  }
}
