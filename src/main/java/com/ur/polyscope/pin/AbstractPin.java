/*
 * A pin of the robot itself. Its default name (say digital_out[2]) never changes and identifies it;
 * the user may give it another name. An input may carry an input action and an output an output
 * action; a pin with an action is not free for programs. Script reads it with
 * get_<kind>_in(i) or get_<kind>_out(i) and sets it with set_<kind>_out(i, value).
 */
package com.ur.polyscope.pin;

import com.ur.lang.naming.NamedEntity;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.event.EventNotificationService;

/**
 * Every pin has both action fields, but each setter refuses a non-none action of the wrong
 * direction, so an input always keeps OutputPinAction.NONE and an output always keeps the none
 * input action.
 */
public abstract class AbstractPin<T> implements Pin<T>, InputActionPin, OutputActionPin {

    protected final String kind;
    protected final int index;
    private final boolean input;
    private final IOServiceType valueType;
    private final String defaultName;
    private final String shortName;
    /**
     * Empty means no user name, and the display name then falls back to the default name.
     */
    private String userDefinedName = "";
    private PinAction inputAction = DefaultInputPinAction.INPUT_PIN_ACTION_NONE;
    private OutputPinAction outputAction = OutputPinAction.NONE;
    /**
     * Volatile so a value written on one thread is visible to readers on other threads without
     * locking.
     */
    private volatile T value;

    protected AbstractPin(String kind, String namePrefix, String shortPrefix, int index, boolean input,
                          IOServiceType valueType, T initialValue) {
        this.kind = kind;
        this.index = index;
        this.input = input;
        this.valueType = valueType;
        // For example namePrefix "digital", shortPrefix "D", index 2 and an input give the names
        // "digital_in[2]" and "DI2".
        this.defaultName = namePrefix + (input ? "_in[" : "_out[") + index + "]";
        this.shortName = shortPrefix + (input ? "I" : "O") + index;
        this.value = initialValue;
    }

    /** The pin's index within its group. */
    public int getPin() {
        return index;
    }

    @Override
    public String getDefaultName() {
        return defaultName;
    }

    @Override
    public String getUserDefinedName() {
        return userDefinedName;
    }

    @Override
    public String getDefinedName() {
        return userDefinedName;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public String getDisplayName() {
        return userDefinedName.isEmpty() ? defaultName : userDefinedName;
    }

    @Override
    public String getName() {
        return getDisplayName();
    }

    @Override
    public void setName(String name) {
        final String oldName = getName();
        // Null and blank names both become empty, which clears the user name and brings back the
        // default name.
        userDefinedName = name == null ? "" : name.trim();
        final String newName = getName();
        // Compares display names, so naming a pin after its own default name, or clearing a name
        // that is already empty, notifies no observer.
        if (!oldName.equals(newName)) {
            EventNotificationService.notify(PinObserver.class, listener -> listener.nameChanged(this, oldName, newName));
        }
    }

    @Override
    public boolean sameAs(NamedEntity other) {
        // Identity only: two pins with equal names are still different entities.
        return other == this;
    }

    @Override
    public boolean isInput() {
        return input;
    }

    @Override
    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public IOServiceType getValueType() {
        return valueType;
    }

    @Override
    public boolean isUnassigned() {
        return input ? inputAction == DefaultInputPinAction.INPUT_PIN_ACTION_NONE : outputAction == OutputPinAction.NONE;
    }

    @Override
    public String generateGetterScriptCode() {
        // For example kind "standard_digital" and index 2 give get_standard_digital_in(2) on an
        // input and get_standard_digital_out(2) on an output.
        return "get_" + kind + (input ? "_in(" : "_out(") + index + ")";
    }

    @Override
    public String generateSetterScriptCode(String newValue) {
        // For example newValue "True" on index 4 of kind "configurable_digital" gives
        // set_configurable_digital_out(4, True).
        return "set_" + kind + "_out(" + index + ", " + newValue + ")";
    }

    @Override
    public PinAction getIOPinAction() {
        return inputAction;
    }

    @Override
    public void setIOPinAction(PinAction action) {
        // Null clears the action by mapping to the none action, which is the only input action an
        // output accepts.
        PinAction newAction = action == null ? DefaultInputPinAction.INPUT_PIN_ACTION_NONE : action;
        if (!input && newAction != DefaultInputPinAction.INPUT_PIN_ACTION_NONE) {
            throw new IllegalStateException("Cannot assign an input action to an output: " + defaultName);
        }
        inputAction = newAction;
    }

    /** The preamble line that hands the output's action to the controller. */
    public String generateRunstateScriptCode() {
        // The choice is the enum ordinal, so PROGRAM_RUNNING on index 3 of kind "standard_digital"
        // gives set_runstate_standard_digital_output_to_value(3, 1).
        return "set_runstate_" + kind + "_output_to_value(" + index + ", " + outputAction.getRunstateChoice() + ")";
    }

    @Override
    public OutputPinAction getOutputAction() {
        return outputAction;
    }

    @Override
    public void setOutputAction(OutputPinAction action) {
        // Null clears to NONE, the only output action an input accepts.
        OutputPinAction newAction = action == null ? OutputPinAction.NONE : action;
        if (input && newAction != OutputPinAction.NONE) {
            throw new IllegalStateException("Cannot assign an output action to an input: " + defaultName);
        }
        outputAction = newAction;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
