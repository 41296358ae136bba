/*
 * Offers the configured Modbus signals to the IO service as pins. getInputs and getOutputs return
 * the digital signals, the register signals or both for their direction, chosen by the filters.
 * They read the ModbusInstallation's interface on each call. Any interface type other than ALL or
 * MODBUS yields an empty list.
 */
package com.ur.view.modbus;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.pin.service.IOInterface;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.ArrayUtils;
import com.ur.view.constants.modbus.ModbusType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

@SuppressWarnings({"UnusedDeclaration"})
public class ModbusIOInterface implements IOInterface {

   private final ModbusInstallation lookup;

   @Inject
   public ModbusIOInterface(ModbusInstallation lookup) {
      this.lookup = lookup;
   }

   public Collection<? extends Pin<?>> getInputs(IOService.IOInterfaceType type, IOService.IOSignalType... filters) {
      List<Pin<?>> result = new ArrayList<Pin<?>>();
      // For another interface type the new empty list is returned at once.
      if (EqualsUtil.notEqualsOneOf(type, IOService.IOInterfaceType.ALL, IOService.IOInterfaceType.MODBUS)) {
         return result;
      }
      // ALL overrides the other filters. Digital inputs are added, then register inputs, and the
      // method returns, so nothing is added twice when DIGITAL or Integer also appear.
      if (ArrayUtils.contains(IOService.IOSignalType.ALL, filters)) {
         result.addAll(getAllOfType(ModbusType.DIGITAL_INPUT));
         result.addAll(getAllOfType(ModbusType.REGISTER_INPUT));
         return result;
      }
      // DIGITAL and Integer add up when both are given. With neither, or no filters at all, the
      // list stays empty.
      if (ArrayUtils.contains(IOService.IOSignalType.DIGITAL, filters)) {
         result.addAll(getAllOfType(ModbusType.DIGITAL_INPUT));
      }
      if (ArrayUtils.contains(IOService.IOSignalType.Integer, filters)) {
         result.addAll(getAllOfType(ModbusType.REGISTER_INPUT));
      }
      return result;
   }

   public Collection<? extends Pin<?>> getOutputs(IOService.IOInterfaceType type, IOService.IOSignalType... filters) {
      List<Pin<?>> result = new ArrayList<Pin<?>>();
      if (EqualsUtil.notEqualsOneOf(type, IOService.IOInterfaceType.ALL, IOService.IOInterfaceType.MODBUS)) {
         return result;
      }
      // Same filter rules as getInputs, applied to digital and register outputs.
      if (ArrayUtils.contains(IOService.IOSignalType.ALL, filters)) {
         result.addAll(getAllOfType(ModbusType.DIGITAL_OUTPUT));
         result.addAll(getAllOfType(ModbusType.REGISTER_OUTPUT));
         return result;
      }
      if (ArrayUtils.contains(IOService.IOSignalType.DIGITAL, filters)) {
         result.addAll(getAllOfType(ModbusType.DIGITAL_OUTPUT));
      }
      if (ArrayUtils.contains(IOService.IOSignalType.Integer, filters)) {
         result.addAll(getAllOfType(ModbusType.REGISTER_OUTPUT));
      }
      return result;
   }

   private Collection<ModbusSignal> getAllOfType(ModbusType type) {
      // The interface is fetched from the installation on every call, so the result reflects the
      // signals configured at that moment.
      return lookup.getModbusInterface().getAllOfType(type);
   }
}
