/*
 * The robot's pins: 8 standard, 8 configurable and 2 tool digital inputs and outputs, 2 standard
 * analog inputs and outputs, 2 tool analog inputs, and 24 general purpose boolean, integer and
 * float registers each way, followed by the pins of the bound IOInterfaces. The values follow
 * each robot state; an input that goes high performs its input action. The installation preamble
 * hands the controller the actions of the outputs.
 */
package com.ur.polyscope.pin.internal;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.DigitalIOPin;
import com.ur.polyscope.pin.GeneralPurposeBooleanRegister;
import com.ur.polyscope.pin.GeneralPurposeFloatRegister;
import com.ur.polyscope.pin.GeneralPurposeIntRegister;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.PinValueChangeObserver;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.actions.ProgramActionInvocation;
import com.ur.polyscope.pin.service.IOInterface;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.scriptwriter.PreambleScript;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.Predicate;
import com.ur.util.event.EventNotificationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Builds every built-in pin once, keeps their values current from robot state events, and fires
 * input actions on rising edges, both from the controller's bits and from interface pins that
 * report HIGH; interface pins are fetched anew on each query.
 */
@Singleton
public class IOServiceImpl implements IOService, PreambleScript {

    /**
     * Each of the six register arrays (boolean, int and float, in and out) holds this many, 144
     * registers in all.
     */
    private static final int REGISTER_COUNT = 24;

    /**
     * Field initializers run before the constructor body; here index 3 yields default name
     * digital_in[3], short name DI3 and script get_standard_digital_in(3).
     */
    private final DigitalIOPin[] standardIn = digital("standard_digital", "digital", "D", 8, true);
    private final DigitalIOPin[] standardOut = digital("standard_digital", "digital", "D", 8, false);
    /**
     * Configurable pins are named config_in[i] and config_out[i], with short names such as CI0 and
     * CO0.
     */
    private final DigitalIOPin[] configurableIn = digital("configurable_digital", "config", "C", 8, true);
    private final DigitalIOPin[] configurableOut = digital("configurable_digital", "config", "C", 8, false);
    private final DigitalIOPin[] toolIn = digital("tool_digital", "tool", "T", 2, true);
    private final DigitalIOPin[] toolOut = digital("tool_digital", "tool", "T", 2, false);
    private final AnalogIOPin[] analogIn = analog("standard_analog", "analog", "A", true);
    private final AnalogIOPin[] analogOut = analog("standard_analog", "analog", "A", false);
    /**
     * Tool analog inputs are named tool_analog_in[0] and tool_analog_in[1], with short names TAI0
     * and TAI1.
     */
    private final AnalogIOPin[] toolAnalogIn = analog("tool_analog", "tool_analog", "TA", true);
    /**
     * Filled in the constructor, where register i of each array gets index i.
     */
    private final Register<?>[] booleanIn = new Register<?>[REGISTER_COUNT];
    private final Register<?>[] booleanOut = new Register<?>[REGISTER_COUNT];
    private final Register<?>[] intIn = new Register<?>[REGISTER_COUNT];
    private final Register<?>[] intOut = new Register<?>[REGISTER_COUNT];
    private final Register<?>[] floatIn = new Register<?>[REGISTER_COUNT];
    private final Register<?>[] floatOut = new Register<?>[REGISTER_COUNT];
    /**
     * Providers are resolved at each use, so the current interfaces and program actions are taken
     * when they are needed, not at construction.
     */
    private final Provider<Set<IOInterface>> ioInterfaces;
    private final Provider<ProgramActionInvocation> programActions;
    /**
     * Holds the last level seen for each interface pin, kept to detect rising edges; a
     * ConcurrentHashMap rejects null keys and null values.
     */
    private final Map<Pin<?>, PinValueChangeObserver.Digital.Value> lastInterfaceValues = new ConcurrentHashMap<Pin<?>, PinValueChangeObserver.Digital.Value>();

    @Inject
    public IOServiceImpl(Provider<Set<IOInterface>> ioInterfaces, Provider<ProgramActionInvocation> programActions) {
        this.ioInterfaces = ioInterfaces;
        this.programActions = programActions;
        for (int i = 0; i < REGISTER_COUNT; i++) {
            booleanIn[i] = new GeneralPurposeBooleanRegister(i, true);
            booleanOut[i] = new GeneralPurposeBooleanRegister(i, false);
            intIn[i] = new GeneralPurposeIntRegister(i, true);
            intOut[i] = new GeneralPurposeIntRegister(i, false);
            floatIn[i] = new GeneralPurposeFloatRegister(i, true);
            floatOut[i] = new GeneralPurposeFloatRegister(i, false);
        }
        // Registered after the registers are filled, so a callback never finds an empty array
        // slot; robot states update the values, and change maps fire interface input actions.
        EventNotificationService.register(this, RobotStateListener.class, (RobotStateListener) this::updateValues);
        EventNotificationService.register(this, PinValueChangeObserver.Digital.class,
                (PinValueChangeObserver.Digital) this::performInputActions);
    }

    private static DigitalIOPin[] digital(String kind, String namePrefix, String shortPrefix, int count, boolean input) {
        DigitalIOPin[] result = new DigitalIOPin[count];
        for (int i = 0; i < count; i++) {
            result[i] = new DigitalIOPin(kind, namePrefix, shortPrefix, i, input);
        }
        return result;
    }

    private static AnalogIOPin[] analog(String kind, String namePrefix, String shortPrefix, boolean input) {
        // Every analog group has exactly two pins, at index 0 and 1.
        return new AnalogIOPin[] {new AnalogIOPin(kind, namePrefix, shortPrefix, 0, input),
                                  new AnalogIOPin(kind, namePrefix, shortPrefix, 1, input)};
    }

    @Override
    public Class<?> getType() {
        return IOService.class;
    }

    @Override
    public Pin<?>[] getStandardDigitalInputPins() {
        // Returns a copy of the array: callers may change the copy freely, but its elements are
        // the service's own pins.
        return standardIn.clone();
    }

    @Override
    public Pin<?>[] getStandardDigitalOutputPins() {
        return standardOut.clone();
    }

    @Override
    public Pin<?>[] getConfigurableDigitalInputPins() {
        return configurableIn.clone();
    }

    @Override
    public Pin<?>[] getConfigurableDigitalOutputPins() {
        return configurableOut.clone();
    }

    @Override
    public Pin<?>[] getToolDigitalInputPins() {
        return toolIn.clone();
    }

    @Override
    public Pin<?>[] getToolDigitalOutputPins() {
        return toolOut.clone();
    }

    @Override
    public Pin<?>[] getStandardAnalogInputPins() {
        return analogIn.clone();
    }

    @Override
    public Pin<?>[] getStandardAnalogOutputPins() {
        return analogOut.clone();
    }

    @Override
    public Pin<?>[] getToolAnalogInputPins() {
        return toolAnalogIn.clone();
    }

    @Override
    public Pin<?>[] getAllAnalogInputPins() {
        // Standard inputs come first, then tool inputs, four pins in all.
        return new Pin<?>[] {analogIn[0], analogIn[1], toolAnalogIn[0], toolAnalogIn[1]};
    }

    @Override
    public Collection<Pin<?>> getCustomAnalogInputPins() {
        List<Pin<?>> result = new ArrayList<Pin<?>>();
        for (IOInterface each : ioInterfaces.get()) {
            // Integer signals of every bound interface, queried anew on each call.
            result.addAll(each.getInputs(IOInterfaceType.ALL, IOSignalType.Integer));
        }
        return result;
    }

    @Override
    public Register<?>[] getGeneralPurposeBooleanInputRegisters() {
        return booleanIn.clone();
    }

    @Override
    public Register<?>[] getGeneralPurposeBooleanOutputRegisters() {
        return booleanOut.clone();
    }

    @Override
    public Register<?>[] getGeneralPurposeIntInputRegisters() {
        return intIn.clone();
    }

    @Override
    public Register<?>[] getGeneralPurposeIntOutputRegisters() {
        return intOut.clone();
    }

    @Override
    public Register<?>[] getGeneralPurposeFloatInputRegisters() {
        return floatIn.clone();
    }

    @Override
    public Register<?>[] getGeneralPurposeFloatOutputRegisters() {
        return floatOut.clone();
    }

    @Override
    public Collection<Pin<?>> getAllInputs() {
        List<Pin<?>> result = new ArrayList<Pin<?>>();
        // The order matters to getPin, which returns the first match: the built-in groups in this
        // order, then interface pins.
        for (Pin<?>[] each : Arrays.asList(standardIn, configurableIn, toolIn, analogIn, toolAnalogIn, booleanIn, intIn, floatIn)) {
            result.addAll(Arrays.asList(each));
        }
        for (IOInterface each : ioInterfaces.get()) {
            result.addAll(each.getInputs(IOInterfaceType.ALL, IOSignalType.ALL));
        }
        return result;
    }

    @Override
    public Collection<Pin<?>> getAllOutputs() {
        List<Pin<?>> result = new ArrayList<Pin<?>>();
        for (Pin<?>[] each : Arrays.asList(standardOut, configurableOut, toolOut, analogOut, booleanOut, intOut, floatOut)) {
            result.addAll(Arrays.asList(each));
        }
        for (IOInterface each : ioInterfaces.get()) {
            result.addAll(each.getOutputs(IOInterfaceType.ALL, IOSignalType.ALL));
        }
        return result;
    }

    @Override
    public Pin<?> getPin(String name) {
        // Rebuilds both lists on each call and searches default names across every pin before any
        // user name, so if config_in[0] is renamed digital_in[1], looking up digital_in[1] still
        // finds the standard input.
        List<Pin<?>> all = new ArrayList<Pin<?>>(getAllInputs());
        all.addAll(getAllOutputs());
        for (Pin<?> each : all) {
            // A null name never equals a default name, so null falls through both loops and the
            // method returns null.
            if (each.getDefaultName().equals(name)) {
                return each;
            }
        }
        for (Pin<?> each : all) {
            if (name != null && name.equals(each.getUserDefinedName())) {
                return each;
            }
        }
        return null;
    }

    @Override
    public Predicate<Pin<?>> getToolCommEnabledPredicate(final boolean toolCommEnabled) {
        // With tool communication off every pin passes; with it on, the two tool analog inputs are
        // filtered out, matched with contains.
        return pin -> !toolCommEnabled || !Arrays.asList(toolAnalogIn).contains(pin);
    }

    @Override
    public void setAnalogInputRange(int[] ranges) {
        // Uses the shorter length: extra entries are ignored, and pins past the end of a short
        // array keep their range.
        for (int i = 0; i < Math.min(ranges.length, analogIn.length); i++) {
            analogIn[i].setAnalogInputRange(ranges[i]);
        }
    }

    @Override
    public void setAnalogOutputDomain(int[] domains) {
        for (int i = 0; i < Math.min(domains.length, analogOut.length); i++) {
            analogOut[i].setAnalogOutputDomain(domains[i]);
        }
    }

    @Override
    public boolean canGenerateScriptCode() {
        return true;
    }

    /** Hands the controller the action of each standard, configurable, tool and analog output that has one. */
    @Override
    public void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup) {
        // Covers standard, configurable, tool and analog outputs; for example standard output 3
        // with PROGRAM_RUNNING adds set_runstate_standard_digital_output_to_value(3, 1), and
        // outputs with NONE add nothing.
        for (AbstractPin<?>[] each : Arrays.<AbstractPin<?>[]>asList(standardOut, configurableOut, toolOut, analogOut)) {
            for (AbstractPin<?> pin : each) {
                if (pin.getOutputAction() != OutputPinAction.NONE) {
                    writer.appendLine(pin.generateRunstateScriptCode());
                }
            }
        }
    }

    /** Takes the pin values of a robot state and performs the actions of the inputs that went high. */
    void updateValues(RobotState state) {
        // Rising inputs are gathered while all values are set and acted on only afterwards, so
        // each action runs against the whole new state.
        List<AbstractPin<Boolean>> risen = new ArrayList<AbstractPin<Boolean>>();
        // Input bits 0 to 7 are standard, 8 to 15 configurable and 16 to 17 tool; for example bits
        // 0x10102 set standardIn[1], configurableIn[0] and toolIn[0] high.
        setDigital(standardIn, state.digitalInputBits, 0, risen);
        setDigital(configurableIn, state.digitalInputBits, 8, risen);
        setDigital(toolIn, state.digitalInputBits, 16, risen);
        // Outputs pass no list, so their changes never fire actions.
        setDigital(standardOut, state.digitalOutputBits, 0, null);
        setDigital(configurableOut, state.digitalOutputBits, 8, null);
        setDigital(toolOut, state.digitalOutputBits, 16, null);
        // analogInputs holds the standard inputs at 0 and 1 and the tool inputs at 2 and 3; each
        // state overwrites the input ranges, including any loaded from a file.
        for (int i = 0; i < 2; i++) {
            analogIn[i].setValue(state.analogInputs[i]);
            analogIn[i].setAnalogInputRange(state.analogInputRange[i]);
            toolAnalogIn[i].setValue(state.analogInputs[2 + i]);
            toolAnalogIn[i].setAssignedForToolComm(state.toolCommEnabled);
            analogOut[i].setValue(state.analogOutputs[i]);
        }
        for (AbstractPin<Boolean> each : risen) {
            // Among the built-in actions, none and free drive perform nothing here.
            each.getIOPinAction().perform(programActions.get());
        }
    }

    private static void setDigital(DigitalIOPin[] pins, long bits, int offset, List<AbstractPin<Boolean>> risen) {
        for (int i = 0; i < pins.length; i++) {
            // Shift binds tighter than &, so this reads bit offset + i: with offset 8 and i 2 it
            // tests bit 10.
            boolean high = (bits >> (offset + i) & 1) == 1;
            // A rising edge means high now and low before; pins start FALSE, so an input already
            // high in the first state counts as rising and performs its action.
            if (risen != null && high && !pins[i].getValue()) {
                risen.add(pins[i]);
            }
            pins[i].setValue(high);
        }
    }

    /** Performs the input actions of the interfaces' inputs (Modbus) that went high. */
    void performInputActions(Map<Pin<?>, PinValueChangeObserver.Digital.Value> changedValues) {
        for (Map.Entry<Pin<?>, PinValueChangeObserver.Digital.Value> each : changedValues.entrySet()) {
            // put returns the previous level; with none recorded yet, a first HIGH counts as
            // rising, and repeated HIGH reports do not fire again until a LOW is seen.
            PinValueChangeObserver.Digital.Value previous = lastInterfaceValues.put(each.getKey(), each.getValue());
            // Only interface inputs that carry actions qualify; for outputs, only the level is
            // recorded.
            if (each.getValue() == PinValueChangeObserver.Digital.Value.HIGH && previous != PinValueChangeObserver.Digital.Value.HIGH
                    && each.getKey().isInput() && each.getKey() instanceof InputActionPin) {
                ((InputActionPin) each.getKey()).getIOPinAction().perform(programActions.get());
            }
        }
    }
}
