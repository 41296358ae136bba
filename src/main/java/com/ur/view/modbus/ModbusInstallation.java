/*
 * Gives access to the current installation's Modbus interface and Modbus object.
 */
package com.ur.view.modbus;

public interface ModbusInstallation {
  ModbusInterface getModbusInterface();

  Modbus getModbus();
}
