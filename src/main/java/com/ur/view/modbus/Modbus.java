/*
 * Installation node that writes the Modbus part of the script in two passes. The first pass emits
 * each signal's add code across all units. The second emits a run-state-dependent choice line for
 * every digital and register output. Each pass sets the generator lookup, then wraps its lines in
 * scriptBegin and scriptEnd.
 */
package com.ur.view.modbus;

import com.ur.polyscope.installation.InstallationNode;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.view.constants.modbus.ModbusType;

import gui.tools.LanguagePack;

public class Modbus extends InstallationNode {

   private final ModbusInterface modbusInterface;

   public Modbus(ModbusInterface modbusInterface) {
      super();
      this.modbusInterface = modbusInterface;
   }

   @Override
   public String getTypeName() {
      return LanguagePack.getTextResource().modbusClient();
   }

   public ScriptWriter generatePreambleScript(ScriptWriter writer) {
      // Returns the writer unchanged. The preamble comes from ModbusComponent calling the two
      // generate methods.
      return writer;
   }

   public void generateScriptCodeForAdding(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup) {
      // The lookup is set before scriptBegin, so the generator has it for the whole pass.
      getScriptGenerator().setScriptGeneratorLookup(scriptGeneratorLookup);
      getScriptGenerator().scriptBegin(writer);
      for (ModbusUnit unit : modbusInterface) {
         for (ModbusSignal sig : unit.getSignals()) {
            sig.generateScriptCodeForAdding(writer);
         }
      }
      getScriptGenerator().scriptEnd(writer);
   }

   public void generateScriptCodeForOutputs(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup) {
      getScriptGenerator().setScriptGeneratorLookup(scriptGeneratorLookup);
      getScriptGenerator().scriptBegin(writer);
      for (ModbusUnit unit : modbusInterface) {
         for (ModbusSignal sig : unit.getSignals()) {
            // Inputs are skipped, so only outputs get a choice line.
            if (sig.getModbusType() == ModbusType.DIGITAL_OUTPUT || sig.getModbusType() == ModbusType.REGISTER_OUTPUT) {
               writer.appendLine(sig.generateRunstateDependentChoice());
            }
         }
      }
      getScriptGenerator().scriptEnd(writer);
   }
}
