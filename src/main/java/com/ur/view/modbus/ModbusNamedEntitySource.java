/*
 * Offers every Modbus signal of the current installation to the naming system as a named entity,
 * and reserves the default signal name.
 */
package com.ur.view.modbus;

import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamedEntitySource;

import java.util.Collection;
import java.util.Collections;

import javax.inject.Inject;

public class ModbusNamedEntitySource implements NamedEntitySource {
  private final ModbusInstallation lookupService;

  @Inject
  public ModbusNamedEntitySource(final ModbusInstallation lookupService) {
    this.lookupService = lookupService;
  }

  @Override
  public Collection<? extends NamedEntity> getNamedEntities() {
    // Each call takes a fresh snapshot of signals from the interface current at that moment.
    return lookupService.getModbusInterface().getModbusSignals();
  }

  @Override
  public Collection<? extends String> reservedNames() {
    // The default signal name is reserved even when no signal uses it.
    return Collections.singleton(ModbusSignal.DEFAULT_MODBUS_SIGNAL_NAME);
  }
}
