/*
 * Models one Modbus signal on a Modbus unit. It keeps the signal's configuration (type, slave
 * address, signal address, name, update frequency, input and output actions) and the runtime
 * status that other code reports through setters. Most configuration setters push the change to
 * the controller live, as script text sent with ControllerSocketSender.sendAsSecondaryProgram, and
 * then fire InstallationStateListener.installationModified. generateScriptCodeForAdding writes the
 * same add-signal script into a program ScriptWriter. Changing the type clears whichever input or
 * output action no longer fits, and digital value updates are broadcast to
 * PinValueChangeObserver.Digital listeners.
 */
package com.ur.view.modbus;

import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NameChange;
import com.ur.lang.naming.NamedEntity;
import com.ur.polyscope.installation.InstallationChangedEvent;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.pin.DefaultInputPinAction;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.PinAction;
import com.ur.polyscope.pin.PinObserver;
import com.ur.polyscope.pin.PinValueChangeObserver;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.dialog.ErrorDialogCreator;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.swing.validation.IpAddressValidator;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.view.constants.modbus.ModbusConnection;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.hmc.ControllerSocketSender;

import gui.tools.LanguagePack;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.swing.JTextField;

public class ModbusSignal implements Pin<Integer>, ModifiablePin, InputActionPin {

  /**
   * Markers for loadTestString: initialize(ModbusUnit) sets SIGNAL_CREATED, and loadTest sets
   * SIGNAL_LOADED only when the string is still null.
   */
  private static final String SIGNAL_CREATED = "Signal created";
  private static final String SIGNAL_LOADED = "Signal loaded";

  /**
   * Read from the language pack when the class loads, so the default name follows the active
   * translation.
   */
  public static final String DEFAULT_MODBUS_SIGNAL_NAME = LanguagePack.getTextResource().Modbus();
  private final ErrorDialogCreator errorDialogCreator;

  /**
   * The transient fields hold runtime status that comes from the controller. Java serialization
   * leaves them out.
   */
  private transient ModbusConnection connectionStatus = ModbusConnection.DISCONNECTED;
  private transient int signalValue = 0;
  private transient ModbusType modbusType = ModbusType.UNDEFINED;
  private transient String loadTestString;
  private transient int timeSinceLastUpdateInMs = 0;

  private ModbusUnit modbusUnit;
  /**
   * areParametersValid accepts slave addresses 0 to 255, so this default passes validation.
   */
  private int slaveAddress = 255;
  private int signalAddress = 0;
  /**
   * A stored 0 is turned back into 10 by getUpdateFrequencyHz.
   */
  private int updateFrequencyHz = 10;
  protected String name = ModbusSignal.DEFAULT_MODBUS_SIGNAL_NAME;
  private int modificationChoice = 0;
  private int actualResponseTimeInMS = 0;
  private int failedSendCounter;
  private int requestTimeoutsCounter;
  /**
   * Stays -1 until setAvgResponseFrequency is called, which makes hasBadResponseTime report true
   * until then.
   */
  private double avgResponseFrequency = -1;
  /**
   * The output action and the input action below are kept consistent with isInput by
   * setModbusType, setOutputAction and setIOPinAction.
   */
  private OutputPinAction outputPinAction = OutputPinAction.NONE;

  private PinAction inputPinAction = DefaultInputPinAction.INPUT_PIN_ACTION_NONE;

  /**
   * Also marks the signal as created through initialize(ModbusUnit).
   */
  public ModbusSignal(final ErrorDialogCreator errorDialogCreator, final ModbusUnit modbusUnit) {
    this.errorDialogCreator = errorDialogCreator;
    this.initialize(modbusUnit);
  }

  /**
   * Leaves modbusUnit null. A unit must be set before startSignalConnection, or before generating
   * the add script for a defined type, because both read its IP.
   */
  @Inject
  public ModbusSignal(final ErrorDialogCreator errorDialogCreator) {
    this.errorDialogCreator = errorDialogCreator;
  }

  /**
   * Sets every configuration field and fires installationModified, but sends nothing to the
   * controller and leaves modbusUnit unset.
   */
  ModbusSignal(final ErrorDialogCreator errorDialogCreator, final String name, final ModbusType type, final int pin, final int slaveAddress, final int updateFrequency, final String loadTest, final int modificationChoice) {
    this.errorDialogCreator = errorDialogCreator;
    this.initialize(name, type, pin, slaveAddress, updateFrequency, loadTest, modificationChoice);
  }

  /**
   * True only for a defined type whose output action is not one of the three run-state actions.
   * For example, DIGITAL_OUTPUT with NONE gives true, and any UNDEFINED signal gives false.
   */
  public boolean isUnassigned() {
    return this.modbusType != ModbusType.UNDEFINED && this.getOutputAction() != OutputPinAction.PROGRAM_RUNNING
        && this.getOutputAction() != OutputPinAction.CONTINUOUS_PULSE
        && this.getOutputAction() != OutputPinAction.LOW_WHEN_PROGRAM_ABORTED_HIGH_WHEN_NOT;
  }

  public IOServiceType getValueType() {
    if (EqualsUtil.equalsOneOf(this.modbusType, ModbusType.DIGITAL_INPUT, ModbusType.DIGITAL_OUTPUT)) {
      return IOServiceType.DIGITAL;
    } else if (EqualsUtil.equalsOneOf(this.modbusType, ModbusType.REGISTER_INPUT, ModbusType.REGISTER_OUTPUT)) {
      return IOServiceType.INTEGER;
    } else {
      return IOServiceType.UNKNOWN;
    }
  }

  /**
   * Final because constructors call it, so a subclass cannot change what runs during construction.
   */
  public final void initialize(final ModbusUnit modbusUnit) {
    this.modbusUnit = modbusUnit;
    this.loadTestString = SIGNAL_CREATED;
  }

  /**
   * Only fills the fields and notifies installation listeners. Nothing reaches the controller
   * until startSignalConnection or another setter runs.
   */
  public final void initialize(final String name, final ModbusType type, final int pin, final int slaveAddress, final int updateFrequency, final String loadTest, final int modificationChoice) {
    this.name = name;
    this.modbusType = type;
    this.signalAddress = pin;
    this.slaveAddress = slaveAddress;
    this.updateFrequencyHz = updateFrequency;
    this.loadTestString = loadTest;
    this.modificationChoice = modificationChoice;
    this.notifyChangeOccurred();
  }

  public void setModificationChoice(int i) {
    // Notifies only on a real change, so setting the same value again does not mark the
    // installation modified.
    if (i != this.modificationChoice) {
      this.modificationChoice = i;
      this.notifyChangeOccurred();
    }
  }

  public void generatePreambleScript(final ScriptWriter writer) {
  }

  public String appendSetOutputRunstateDependentChoice(int i) {
    return null;
  }

  public int getModificationChoice() {
    return this.modificationChoice;
  }

  @Override
  public String getDefaultName() {
    return getName();
  }

  @Override
  public String getDefinedName() {
    return getName();
  }

  @Override
  public String getUserDefinedName() {
    return getDefinedName();
  }

  @Override
  public String getShortName() {
    // Built from the signal address: address 5 gives "M5".
    return "M" + getPin();
  }

  public String getName() {
    // A null name reads as the empty string, so toString and the name getters never return null.
    if (this.name != null) {
      return this.name;
    } else {
      return "";
    }
  }

  @Override
  public String getDisplayName() {
    return getName();
  }

  public boolean useDisplayNameOverDefaultName() {
    return false;
  }

  @Override
  public boolean isInput() {
    // UNDEFINED counts as input, so a fresh signal rejects output actions until a concrete output
    // type is set.
    return EqualsUtil.equalsOneOf(modbusType, ModbusType.DIGITAL_INPUT, ModbusType.REGISTER_INPUT, ModbusType.UNDEFINED);
  }

  @NameChange
  public void setName(final String newName) {
    // Ignores an equal or empty name and throws NullPointerException for null. The old signal is
    // deleted on the controller under the old name before the field changes, then added again
    // under the new one, so the controller keeps no stale entry.
    if (!newName.equals(this.name) && newName.length() != 0) {
      this.stopSignalConnection();
      final String oldName = this.name;
      this.name = newName;
      this.startSignalConnection();
      this.notifyNameChangeListeners(oldName, newName);
      this.notifyChangeOccurred();
    }
  }

  public ModbusType getModbusType() {
    return this.modbusType;
  }

  public void setModbusType(final ModbusType t) {
    if (this.modbusType == t) {
      return;
    }

    // isInput is still evaluated with the old type here, and UNDEFINED counts as input. So
    // UNDEFINED to DIGITAL_OUTPUT clears the input action, while UNDEFINED to DIGITAL_INPUT keeps
    // it.
    if (isInput() && !modbusTypeIsInput(t)) {
      this.inputPinAction = DefaultInputPinAction.INPUT_PIN_ACTION_NONE;
    }
    if (!isInput() && modbusTypeIsInput(t)) {
      this.outputPinAction = OutputPinAction.NONE;
    }
    this.modbusType = t;
    // Re-adds the signal under its current name without a delete first. It sends nothing if the IP
    // or parameters fail validation.
    this.startSignalConnection();

    EventNotificationService.notify(PinObserver.class, new NotificationStrategy<PinObserver>() {

      @Override
      public void notify(final PinObserver listener) {
        listener.typeChanged(ModbusSignal.this);
      }
    });

    this.notifyChangeOccurred();
  }

  /**
   * Narrower than isInput: UNDEFINED is not counted as an input type here.
   */
  private boolean modbusTypeIsInput(final ModbusType t) {
    return EqualsUtil.equalsOneOf(t, ModbusType.REGISTER_INPUT, ModbusType.DIGITAL_INPUT);
  }

  public int getSlaveAddress() {
    return this.slaveAddress;
  }

  public void setSlaveAddress(final int addr) {
    if (this.slaveAddress == addr) {
      return;
    }
    this.slaveAddress = addr;
    // Address changes are pushed live, and the same happens in setPin.
    this.startSignalConnection();
    this.notifyChangeOccurred();
  }

  public int getPin() {
    return this.signalAddress;
  }

  public void setPin(final int addr) {
    if (this.signalAddress == addr) {
      return;
    }
    this.signalAddress = addr;
    this.startSignalConnection();
    this.notifyChangeOccurred();
  }

  public ModbusConnection getConnectionStatus() {
    return this.connectionStatus;
  }

  /**
   * Runtime status only: no listener is notified and nothing is sent.
   */
  public void setConnectionStatus(final ModbusConnection cs) {
    this.connectionStatus = cs;
  }

  @Override
  public Integer getValue() {
    return this.signalValue;
  }

  public void setValue(final int signalValueIn) {
    this.signalValue = signalValueIn;
    // Only digital types notify. Register values are stored silently. The shared strategy reads
    // signalValue at notify time.
    if (EnumSet.of(ModbusType.DIGITAL_INPUT, ModbusType.DIGITAL_OUTPUT).contains(modbusType)) {
      EventNotificationService.notify(PinValueChangeObserver.Digital.class, digitalIoNotification);
    }
  }

  public void setSignalResponseTime(final int responseTime) {
    this.actualResponseTimeInMS = responseTime;
  }

  public int getActualResponseTimeInMs() {
    return this.actualResponseTimeInMS;
  }

  public ModbusUnit getModbusUnit() {
    return this.modbusUnit;
  }

  public ScriptWriter generateScriptCodeForAdding(final ScriptWriter writer) {
    // An UNDEFINED signal contributes no lines, so modbusUnit is not read in that case. Sequential
    // mode is written as True or False.
    if (this.modbusType != ModbusType.UNDEFINED) {
      writer.appendLine("modbus_add_signal(\"" + this.modbusUnit.getIP() + "\", " + this.slaveAddress + ", " + this.signalAddress + ", " + this.modbusType.getId() + ", " + '\"' + this.name + '\"'
          + ", " + ((this.modbusUnit.isSequentialModeFlag()) ? "True" : "False") + ")");
      writer.appendLine("modbus_set_signal_update_frequency(\"" + this.name + "\", " + this.getUpdateFrequencyHz() + ")");
    }
    return writer;
  }

  public void startSignalConnection() {
    // The IP check runs first and shows an error dialog when it fails. If the IP is valid but the
    // parameters are not, nothing is sent and nothing is shown.
    if (this.checkForIPFormat(new JTextField(this.modbusUnit.getIP())) && areParametersValid()) {
      final StringBuffer sb = new StringBuffer();
      sb.append("modbus_add_signal(\"" + this.modbusUnit.getIP() + "\", " + this.slaveAddress + ", " + this.signalAddress + ", " + this.modbusType.getId() + ", " + '\"' + this.name + '\"'
          + ", " + ((this.modbusUnit.isSequentialModeFlag()) ? "True" : "False") + ")\n");
      // Adds an empty line for every type except DIGITAL_INPUT, since
      // generateInputActionScriptCode returns "" for them.
      sb.append(generateInputActionScriptCode() + "\n");
      ControllerSocketSender.sendAsSecondaryProgram(sb.toString());
      // The frequency goes as a separate secondary program after the add-signal program.
      sendChangeUpdateFrequency();
    }
  }

  private boolean areParametersValid() {
    if (this.name == null) {
      return false;
    }
    // The signal address has only a lower bound. A negative slave address, one above 255, or an
    // empty name all fail.
    if (this.slaveAddress < 0 || this.slaveAddress > 255 || this.signalAddress < 0 || this.modbusType == ModbusType.UNDEFINED || this.name.length() <= 0) {
      return false;
    }
    return true;
  }

  private boolean checkForIPFormat(final JTextField field) {
    // The text field only carries the IP string, so it can be passed to the check and read back
    // for the error message.
    final IpAddressValidator ipAddressValidator = new IpAddressValidator();
    if (ipAddressValidator.isValid(field.getText())) {
      return true;
    } else {
      this.errorDialogCreator.showErrorDialog(new ErrorMessage(LanguagePack.getTextResource().invalidIpAddress(), ipAddressValidator.getErrorMessage(field.getText())),
          new OkDialogListener());
      return false;
    }
  }

  public void stopSignalConnection() {
    // Uses the current name, which is why setName calls this before assigning the new name.
    final String s = "modbus_delete_signal(\"" + this.name + "\")" + '\n';
    ControllerSocketSender.sendAsSecondaryProgram(s);
  }

  public void sendModbusOutputSignalChange(final boolean newValue) {
    // Sends the value to the controller right away, as opposed to generateSetterScriptCode, which
    // only returns script text.
    final String s = "modbus_set_output_signal(\"" + this.name + "\", " + ((newValue) ? "True" : "False") + ")" + '\n';
    ControllerSocketSender.sendAsSecondaryProgram(s);
  }

  public void requestSignalUpdate() {
    final String s = "modbus_request_update_signal_value(\"" + this.name + "\")" + '\n';
    ControllerSocketSender.sendAsSecondaryProgram(s);
  }

  public void sendModbusOutputRegisterValue(final int newRegisterValue) {
    final String s = "modbus_set_output_register(\"" + this.name + "\", " + Integer.toString(newRegisterValue) + ")" + '\n';
    ControllerSocketSender.sendAsSecondaryProgram(s);
  }

  public String generateSetterScriptCode(String newSignalValue) {
    // The value text is inserted as given, for example "True" for a digital output or "42" for a
    // register. Any other type logs an error and returns "".
    if (this.modbusType == ModbusType.DIGITAL_OUTPUT) {
      return "modbus_set_output_signal(\"" + this.name + "\", " + newSignalValue + ")";
    }
    if (this.modbusType == ModbusType.REGISTER_OUTPUT) {
      return "modbus_set_output_register(\"" + this.name + "\", " + newSignalValue + ")";
    }
    Log.error("Tried to generate set-code for signal that is not an output.");
    return "";
  }

  public String generateGetterScriptCode() {
    return "modbus_get_signal_status(\"" + this.name + "\")";
  }

  public boolean isProgramStateModeSupported() {
    return true;
  }

  public void setOutputAction(OutputPinAction action) {
    // Null is treated as NONE. An input signal, including UNDEFINED, accepts only NONE, and any
    // accepted call also clears the input action.
    action = (action == null) ? OutputPinAction.NONE : action;
    if (isInput() && action != OutputPinAction.NONE) {
      throw new IllegalStateException("Cannot assign output action to an input signal!");
    }
    this.outputPinAction = action;
    this.inputPinAction = DefaultInputPinAction.INPUT_PIN_ACTION_NONE;
    notifyChangeOccurred();
  }

  public OutputPinAction getOutputAction() {
    return this.outputPinAction;
  }

  public String generateRunstateDependentChoice() {
    // The run-state choice comes from the current output action.
    return "modbus_set_runstate_dependent_choice(\"" + this.name + "\"," + this.outputPinAction.getRunstateChoice() + ")\n";
  }

  public void setModbusUnit(final ModbusUnit unit) {
    // Compares references and sends nothing to the controller. Only the installation listeners
    // hear about the new unit.
    if (this.modbusUnit != unit) {
      this.modbusUnit = unit;
      this.notifyChangeOccurred();
    }
  }

  public void loadTest() {
    // Runs only when no marker is set, and then also resets modificationChoice to 0.
    if (this.loadTestString == null) {
      this.modificationChoice = 0;
      this.loadTestString = SIGNAL_LOADED;
    }
  }

  public String getLoadTestString() {
    return this.loadTestString;
  }

  public void setLoadTestString(final String loadTestString) {
    this.loadTestString = loadTestString;
  }

  public int getUpdateFrequencyHz() {
    // Writes 10 back into the field when it is 0, which also keeps hasBadResponseTime from
    // dividing by zero.
    if (this.updateFrequencyHz == 0) {
      this.updateFrequencyHz = 10;
    }
    return this.updateFrequencyHz;
  }

  public void setUpdateFrequencyHz(final int intValue) {
    // The new rate is sent to the controller before listeners are told the installation changed.
    if (intValue != this.updateFrequencyHz) {
      this.updateFrequencyHz = intValue;
      sendChangeUpdateFrequency();
      this.notifyChangeOccurred();
    }
  }

  private void sendChangeUpdateFrequency() {
    final String s = "modbus_set_signal_update_frequency(\"" + this.name + "\", " + this.updateFrequencyHz + ")" + '\n';
    ControllerSocketSender.sendAsSecondaryProgram(s);
  }

  @Override
  public boolean sameAs(final NamedEntity entityToCompareTo) {
    if (this == entityToCompareTo) {
      return true;
    }

    // A different name always means not the same, even for signals that are otherwise identical.
    if (!this.getName().equals(entityToCompareTo.getName())) {
      return false;
    }

    if (entityToCompareTo instanceof ModbusSignal) {
      final ModbusSignal otherSignal = (ModbusSignal) entityToCompareTo;
      // For two signals, compares their add-signal scripts with ScriptWriter.equals, so the unit
      // IP, addresses, type, sequential mode and frequency all take part. A defined type needs a
      // unit set on both signals.
      final ScriptWriter scriptA = this.generateScriptCodeForAdding(new ScriptWriter());
      final ScriptWriter scriptB = otherSignal.generateScriptCodeForAdding(new ScriptWriter());
      if (scriptA.equals(scriptB)) {
        return true;
      }
    }

    return false;

  }

  @Override
  public NamedEntity clone() {
    // Returns this same instance, so the caller shares state with the original instead of getting
    // a copy.
    return this;
  }

  private void notifyNameChangeListeners(final String oldName, final String newName) {
    EventNotificationService.notify(PinObserver.class, new NotificationStrategy<PinObserver>() {

      @Override
      public void notify(final PinObserver listener) {
        listener.nameChanged(ModbusSignal.this, oldName, newName);
      }
    });
  }

  public int getTimeSinceLastUpdateInMs() {
    return this.timeSinceLastUpdateInMs;
  }

  public void setTimeSinceLastUpdateInMs(final int timeSinceLastUpdateInMs) {
    this.timeSinceLastUpdateInMs = timeSinceLastUpdateInMs;
  }

  private void notifyChangeOccurred() {
    // Each configuration change is reported the same way, so installation listeners know the saved
    // installation differs.
    EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {
      @Override
      public void notify(final InstallationStateListener listener) {
        listener.installationModified();
      }
    });
  }

  public String toString() {
    return this.getName();
  }

  public void setFailedSendCounter(final int failedSendCounter) {
    this.failedSendCounter = failedSendCounter;
  }

  public int getFailedSendCounter() {
    return this.failedSendCounter;
  }

  public void setRequestTimeoutsCounter(final int requestTimeoutsCounter) {
    this.requestTimeoutsCounter = requestTimeoutsCounter;
  }

  public int getRequestTimeoutsCounter() {
    return this.requestTimeoutsCounter;
  }

  public void setAvgResponseFrequency(final double avgResponseFrequency) {
    this.avgResponseFrequency = avgResponseFrequency;
  }

  public double getAvgResponseFrequency() {
    return this.avgResponseFrequency;
  }

  public boolean hasBadResponseTime() {
    // Example at 10 Hz: the allowed time is 0.1 s, so a response of 150 ms (0.15 s) is bad. Also
    // bad: an average response frequency of 4, which is below 10/2 = 5. The halving is integer
    // division, so 5 Hz gives a threshold of 2.
    final double allowedResponseTime = 1.0 / (double) this.getUpdateFrequencyHz();
    final double actualResponseTime = this.getActualResponseTimeInMs() / 1000.0;
    return (this.getUpdateFrequencyHz() == -1) ? false
        : (actualResponseTime > allowedResponseTime || this.getAvgResponseFrequency() < this.getUpdateFrequencyHz() / 2);
  }

  @Override
  public PinAction getIOPinAction() {
    return inputPinAction;
  }

  @InstallationChangedEvent
  @Override
  public void setIOPinAction(PinAction action) {
    // Null is treated as NONE. An output signal accepts only NONE. Unlike setOutputAction, this
    // does not clear the other action.
    action = (action == null) ? DefaultInputPinAction.INPUT_PIN_ACTION_NONE : action;
    if (!isInput() && action != DefaultInputPinAction.INPUT_PIN_ACTION_NONE) {
      throw new IllegalStateException("Cannot assign input action to an output signal");
    }
    this.inputPinAction = action;
  }

  public String generateInputActionScriptCode() {
    if (EqualsUtil.equals(modbusType, ModbusType.DIGITAL_INPUT)) {
      // Freedrive is chosen only when the action is a DefaultInputPinAction wrapping FREEDRIVE.
      // Every other action is sent as "default".
      final boolean isFreeDrive = getIOPinAction() instanceof DefaultInputPinAction && ((DefaultInputPinAction) getIOPinAction()).getInputPinAction() == InputPinAction.FREEDRIVE;
      return "modbus_set_digital_input_action(\"" + name + "\", " + (isFreeDrive ? "\"freedrive\"" : "\"default\"") + ")";
    } else {
      return "";      
    }
  }

  /**
   * Builds a fresh single-entry map on each listener call, holding this signal and its current
   * value converted with Value.fromInt.
   */
  private class ModbusDigitalIONotificationStrategy implements NotificationStrategy<PinValueChangeObserver.Digital> {

    @Override
    public void notify(final PinValueChangeObserver.Digital listener) {
      final Map<Pin<?>, PinValueChangeObserver.Digital.Value> signalValueMap = new HashMap<Pin<?>, PinValueChangeObserver.Digital.Value>();
      signalValueMap.put(ModbusSignal.this, PinValueChangeObserver.Digital.Value.fromInt(signalValue));
      listener.digitalInputChanged(signalValueMap);
    }

  }

  /**
   * One instance is created with the signal and reused by every setValue notification.
   */
  private final ModbusDigitalIONotificationStrategy digitalIoNotification = new ModbusDigitalIONotificationStrategy();


}
