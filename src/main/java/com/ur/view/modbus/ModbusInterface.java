/*
 * Keeps the installation's ordered list of Modbus units and offers lookups and bulk operations
 * over the signals each unit holds. Deletion goes through deleteSignal, which removes a signal
 * from its unit and deregisters it from the NamingService, so names are released when units are
 * deleted or the list is cleared. updateModbusSignalStatus copies values from a received
 * ModbusInfoMessage into the matching signals by name. Starting, stopping and load-testing signals
 * happen only while the RobotInstallationSite reports an installation.
 */
package com.ur.view.modbus;

import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.view.constants.modbus.ModbusConnection;
import com.ur.view.constants.modbus.ModbusType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ModbusInterface implements Iterable<ModbusUnit> {
  private final ArrayList<ModbusUnit> modbusUnits = new ArrayList<>();
  private final NamingService namingService;
  private final RobotInstallationSite installationSite;

  @Inject
  public ModbusInterface(final NamingService namingService, RobotInstallationSite installationSite) {
    this.namingService = namingService;
    this.installationSite = installationSite;
  }

  private Iterable<ModbusUnit> getModbusUnits() {
    return modbusUnits;
  }

  @Override
  public Iterator<ModbusUnit> iterator() {
    return modbusUnits.iterator();
  }

  /**
   * Builds a new list on each call, with signals in unit order and then in each unit's signal
   * order.
   */
  public Collection<ModbusSignal> getModbusSignals() {
    final ArrayList<ModbusSignal> signalList = new ArrayList<>();
    for (final ModbusUnit unit : getModbusUnits()) {
      for (final ModbusSignal signal : unit.getSignals()) {
        signalList.add(signal);
      }
    }
    return signalList;
  }

  public void addUnit(ModbusUnit unit) {
    modbusUnits.add(unit);
  }

  public void deleteUnit(ModbusUnit unit) {
    // Signals are deregistered from the naming service before the unit leaves the list.
    deleteSignals(unit);
    modbusUnits.remove(unit);
  }

  private void deleteSignals(ModbusUnit unit) {
    // Iterates a copy because deleteSignal removes each signal from this same unit's list.
    for (ModbusSignal sig : new ArrayList<>(unit.getSignals())) {
      deleteSignal(sig);
    }
  }


  public void deleteSignal(ModbusSignal sig) {
    ModbusUnit modbusUnit = sig.getModbusUnit();
    modbusUnit.removeSignal(sig);
    namingService.deregisterNamedEntity(sig);
  }

  /**
   * Indexes every signal by name first; if two units hold the same name, the one from the later
   * unit wins the map entry.
   */
  public void updateModbusSignalStatus(ModbusInfoMessage message) {
    Map<String, ModbusSignal> map = new HashMap<>();
    for (ModbusUnit mu : modbusUnits) {
      for (ModbusSignal signal : mu.getSignals()) {
        map.put(signal.getName(), signal);
      }
    }

    for (ModbusInfoMessage.Signal sig : message.getSignals()) {
      // Names in the message that match no configured signal are ignored, and signals absent from
      // the message keep their old values.
      if (map.containsKey(sig.signal_name)) {
        ModbusSignal modbusSignal = map.get(sig.signal_name);
        modbusSignal.setValue(sig.signal_value);
        modbusSignal.setSignalResponseTime(sig.signal_responseTimeInMs);
        modbusSignal.setTimeSinceLastUpdateInMs(sig.signal_timeSinceLastUpdateInMs);
        // The raw status number is turned into a ModbusConnection through byId.
        modbusSignal.setConnectionStatus(ModbusConnection.byId(sig.signal_connectionStatus));
        modbusSignal.setFailedSendCounter(sig.signal_failedSend);
        modbusSignal.setRequestTimeoutsCounter(sig.signal_requestTimeouts);
        modbusSignal.setAvgResponseFrequency(sig.signal_avgResponseFrequency);
      }
    }
  }

  /**
   * Returns the first match in unit order, or null if none; signalName must not be null, since
   * equals is called on it.
   */
  public ModbusSignal getSignal(String signalName) {
    for (ModbusUnit unit : getModbusUnits()) {
      for (ModbusSignal sig : unit.getSignals()) {
        if (signalName.equals(sig.getName())) {
          return sig;
        }
      }
    }
    return null;
  }

  public void loadTest() {
    if (configurationInstantiatedAndInstallationLoaded()) {
      for (ModbusUnit mu : getModbusUnits()) {
        for (ModbusSignal signal : mu.getSignals()) {
          signal.loadTest();
        }
      }
    }
  }

  public void startModbusConnections() {
    if(configurationInstantiatedAndInstallationLoaded()){
      for (ModbusUnit mu : getModbusUnits()) {
        for (ModbusSignal signal: mu.getSignals()) {
          signal.startSignalConnection();
        }
      }
    }
  }

  public void stopModbusConnections() {
    if (configurationInstantiatedAndInstallationLoaded()) {
      for (ModbusUnit unit : getModbusUnits()) {
        for (ModbusSignal sig : unit.getSignals()) {
          sig.stopSignalConnection();
        }
      }
    }
  }

  /**
   * Only checks that the installation site currently returns a non-null installation.
   */
  private boolean configurationInstantiatedAndInstallationLoaded() {
    if (installationSite.getInstallation() != null) {
      return true;
    }
    return false;
  }

  public Collection<ModbusSignal> getAllOfType(ModbusType... types) {
    List<ModbusSignal> result = new ArrayList<>();
    for (ModbusUnit mu : getModbusUnits()) {
      for (ModbusSignal signal : mu.getSignals()) {
        if (EqualsUtil.equalsOneOf(signal.getModbusType(), types)) {
          result.add(signal);
        }
      }
    }
    return result;
  }

  public void clear() {
    // Removes through the iterator, so the unit list is not changed behind the loop; each unit's
    // signals are deleted and deregistered first.
    for (Iterator<ModbusUnit> iterator = iterator(); iterator.hasNext(); ) {
      ModbusUnit mu = iterator.next();
      deleteSignals(mu);
      iterator.remove();
    }
  }

  public int numberOfUnits() {
    return modbusUnits.size();
  }
}
