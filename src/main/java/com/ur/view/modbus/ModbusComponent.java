/*
 * Installation component that holds the Modbus interface and a Modbus node built over it. As a
 * preamble script it writes the add code for all signals, then the output choices. The
 * IgnorePersistence marker is part of its declared types.
 */
package com.ur.view.modbus;

import com.ur.polyscope.installation.IgnorePersistence;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.scriptwriter.PreambleScript;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import javax.inject.Inject;

public class ModbusComponent implements InstallationComponent, PreambleScript, IgnorePersistence {
   private final ModbusInterface modbusInterface;
   private final Modbus modbus;

   @Inject
   public ModbusComponent(ModbusInterface modbusInterface) {
      super();
      this.modbusInterface = modbusInterface;
      this.modbus = new Modbus(modbusInterface);
   }

   @Override
   public Class<?> getType() {
      // Reports its own class as its type.
      return ModbusComponent.class;
   }

   public Modbus getModbus() {
      return modbus;
   }

   public ModbusInterface getModbusInterface() {
      return modbusInterface;
   }

   @Override
   public boolean canGenerateScriptCode() {
      return true;
   }

   @Override
   public void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup) {
      // The add pass runs first, so all signal add code precedes the output choice lines in the
      // preamble.
      getModbus().generateScriptCodeForAdding(writer, scriptGeneratorLookup);
      getModbus().generateScriptCodeForOutputs(writer, scriptGeneratorLookup);
   }
}
