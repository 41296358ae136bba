/*
 * Converts a ModbusSignal to and from persisted form. marshal writes every setting as attributes
 * on the current node. unmarshal picks one of two layouts by node name. Under
 * "gui.installation.ModbusSignal" each setting is its own child node; otherwise the attribute
 * layout that marshal writes sits on the first child. Both readers build the signal through the
 * same constructor with the injected ErrorDialogCreator. They then attach an output action or an
 * input pin action, and the lookup service turns a stored InputPinAction enum into the pin action
 * object.
 */
package com.ur.view.modbus;

import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.DefaultInputPinAction;
import com.ur.polyscope.pin.PinAction;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.InputPinActionLookupService;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.swing.dialog.ErrorDialogCreator;
import com.ur.view.constants.modbus.ModbusType;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ModbusSignalConversionStrategy extends ConversionStrategyTemplate<ModbusSignal>
  implements InstallationComponentConversionStrategy<ModbusSignal> {
  /**
   * Keys shared by marshal and both readers; renaming one changes both what is written and what is
   * looked up in stored data.
   */
  private static final String NAME = "name";
  private static final String TYPE = "type";
  private static final String SLAVE_ADDRESS = "slaveAddress";
  private static final String UPDATE_FREQUENCY = "updateFrequency";
  private static final String SIGNAL_ADDRESS = "signalAddress";
  private static final String LOAD_TEST_STRING = "loadTestString";
  private static final String MODIFICATION_CHOICE = "modificationChoice";
  /**
   * This key, SET_LOW_AT_PROGRAM_STOP and PROGRAM_STATE_MODE are only read, never written by
   * marshal. They let attribute data that lacks OUTPUT_ACTION still yield an output action.
   */
  private static final String PRESERVE_STATE_AT_PROGRAM_STOP = "preserveStateAtProgramStop";
  private static final String SET_LOW_AT_PROGRAM_STOP = "setLowAtProgramStop";
  private static final String OUTPUT_ACTION = "outputAction";
  private static final String INPUT_ACTION = "inputAction";
  private static final String PROGRAM_STATE_MODE = "programStateMode";
  private final ErrorDialogCreator errorDialogCreator;
  private final InputPinActionLookupService inputPinActionLookupService;

  @Inject
  public ModbusSignalConversionStrategy(ErrorDialogCreator errorDialogCreator,
                                        InputPinActionLookupService inputPinActionLookupService) {
    super(ModbusSignal.class);
    this.errorDialogCreator = errorDialogCreator;
    this.inputPinActionLookupService = inputPinActionLookupService;
  }

  @Override
  public void marshal(ModbusSignal toPersist, PersistWriter writer) {
    writer.addAttribute(NAME, toPersist.getDefinedName());
    writer.addAttribute(TYPE, toPersist.getModbusType());
    writer.addAttribute(SLAVE_ADDRESS, toPersist.getSlaveAddress());
    writer.addAttribute(UPDATE_FREQUENCY, toPersist.getUpdateFrequencyHz());
    writer.addAttribute(SIGNAL_ADDRESS, toPersist.getPin());
    writer.addAttribute(LOAD_TEST_STRING, toPersist.getLoadTestString());
    writer.addAttribute(MODIFICATION_CHOICE, toPersist.getModificationChoice());
    
    OutputPinAction outputAction = toPersist.getOutputAction();
    // Stored as the enum constant name, which is_3_0 reads back with getEnumAttribute.
    writer.addAttribute(OUTPUT_ACTION, outputAction.name());
    
    PinAction action = toPersist.getIOPinAction();
    // Anything that is not a DefaultInputPinAction, null included since instanceof is false for
    // null, is stored as INPUT_PIN_ACTION_NONE, so the cast below cannot fail.
    if (!(action instanceof DefaultInputPinAction)) action = DefaultInputPinAction.INPUT_PIN_ACTION_NONE;
    writer.addAttribute(INPUT_ACTION, ((DefaultInputPinAction)action).getInputPinAction());
  }

  @Override
  public ModbusSignal unmarshal(PersistReader reader) {
    // The node name alone selects the child-node layout; every other node is read as the attribute
    // layout.
    if (reader.isNode("gui.installation.ModbusSignal")) return pre_3_0(reader);
    
    return is_3_0(reader);
  }

  @Override
  public Map<String, Class<? extends ModbusSignal>> getClassAliases(boolean forMarshalling) {
    Map<String, Class<? extends ModbusSignal>> result =
      new HashMap<String, Class<? extends ModbusSignal>>();
    
    result.put("ModbusSignal", ModbusSignal.class);
    
    return result;
  }

  /**
   * Children may come in any order, and unrecognised ones are skipped. A missing child keeps its
   * default: empty name, UNDEFINED type, addresses -1, frequency 0, null load test. The set-low
   * child is matched by a literal that differs from SET_LOW_AT_PROGRAM_STOP.
   */
  private ModbusSignal pre_3_0(PersistReader reader) {
    String name = "";
    ModbusType type = ModbusType.UNDEFINED;
    int signalAddress = -1;
    int slaveAddress = -1;
    int updateFrequency = 0;
    String loadTest = null;
    int modificationChoice = 0;
    boolean preserveStateAtProgramStop = false;
    boolean ifNotPreserveThenSetLowAtProgramStop = false;
    
    while (reader.hasMoreNodes()) {
      reader.moveToChildNode();
      
      if (reader.isNode(NAME)) name = reader.getStringValue();
      else if (reader.isNode(TYPE)) type = ModbusType.byId(reader.getIntegerValue());
      else if (reader.isNode(SIGNAL_ADDRESS)) signalAddress = reader.getIntegerValue();
      else if (reader.isNode(SLAVE_ADDRESS)) slaveAddress = reader.getIntegerValue();
      else if (reader.isNode(UPDATE_FREQUENCY)) updateFrequency = reader.getIntegerValue();
      else if (reader.isNode(LOAD_TEST_STRING)) loadTest = reader.getStringValue();
      else if (reader.isNode(MODIFICATION_CHOICE)) modificationChoice = reader.getIntegerValue();
      else if (reader.isNode(PRESERVE_STATE_AT_PROGRAM_STOP)) preserveStateAtProgramStop = reader.getBooleanValue();
      else if (reader.isNode("ifNotPreserveThenSetLowAtProgramStop")) ifNotPreserveThenSetLowAtProgramStop = reader.getBooleanValue();
      
      // Returning to the parent after each child keeps hasMoreNodes iterating the siblings.
      reader.moveToParentNode();
    }
    
    ModbusSignal result =
      new ModbusSignal(errorDialogCreator,
                       name,
                       type,
                       signalAddress,
                       slaveAddress,
                       updateFrequency,
                       loadTest,
                       modificationChoice);
    
    // This layout has no program-state-mode value, so false is passed for it.
    result.setOutputAction(OutputPinAction.byValues(false, preserveStateAtProgramStop, ifNotPreserveThenSetLowAtProgramStop));
    
    return result;
  }

  private ModbusSignal is_3_0(PersistReader reader) {
    // The attributes sit on the first child, and the finally block moves back up even when a read
    // throws.
    reader.moveToChildNode();
    
    try {
      String name = reader.getStringAttribute(NAME);
      ModbusType type =
        reader.getEnumAttribute(TYPE, ModbusType.class);
      int signalAddress = reader.getIntegerAttribute(SIGNAL_ADDRESS);
      int slaveAddress = reader.getIntegerAttribute(SLAVE_ADDRESS);
      int updateFrequency = reader.getIntegerAttribute(UPDATE_FREQUENCY);
      String loadTest = reader.getStringAttribute(LOAD_TEST_STRING);
      int modificationChoice = reader.getIntegerAttribute(MODIFICATION_CHOICE);
      
      // Defaults to true here, unlike false in pre_3_0. For example, data with none of
      // outputAction, preserve, setLow or programStateMode gives byValues(false, true, false).
      boolean preserveStateAtProgramStop = true;
      if (reader.hasOneOfAttributes(PRESERVE_STATE_AT_PROGRAM_STOP))
        preserveStateAtProgramStop = reader.getBooleanAttribute(PRESERVE_STATE_AT_PROGRAM_STOP);
      
      boolean ifNotPreserveThenSetLowAtProgramStop = false;
      if (reader.hasOneOfAttributes(SET_LOW_AT_PROGRAM_STOP))
        ifNotPreserveThenSetLowAtProgramStop = reader.getBooleanAttribute(SET_LOW_AT_PROGRAM_STOP);
      
      boolean programStateMode = false;
      if (reader.hasOneOfAttributes(PROGRAM_STATE_MODE))
        programStateMode = reader.getBooleanAttribute(PROGRAM_STATE_MODE);
      
      OutputPinAction outputPinAction;
      // A stored outputAction takes priority over the three booleans.
      if (reader.hasOneOfAttributes(OUTPUT_ACTION))
        outputPinAction =
          reader.getEnumAttribute(OUTPUT_ACTION, OutputPinAction.class);
      else
        outputPinAction =
          OutputPinAction.byValues(programStateMode, preserveStateAtProgramStop, ifNotPreserveThenSetLowAtProgramStop);
      
      // Read for every signal, although it is used only when the signal is an input.
      InputPinAction pinAction = reader.getEnumAttribute(INPUT_ACTION, InputPinAction.class);
      
      ModbusSignal result =
        new ModbusSignal(errorDialogCreator,
                         name,
                         type,
                         signalAddress,
                         slaveAddress,
                         updateFrequency,
                         loadTest,
                         modificationChoice);
        
      // Only one action is applied: inputs get the looked-up pin action, or null when none was
      // stored, and outputs get the output action.
      if (result.isInput())
        result.setIOPinAction(pinAction != null ? inputPinActionLookupService.getPinAction(pinAction) : null);
      else
        result.setOutputAction(outputPinAction);
      
      return result;
    }
    finally {
      reader.moveToParentNode();
    }
  }
}
