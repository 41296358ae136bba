/*
 * Saves and loads the I/O setup of an installation: the user's names and the input and output
 * actions of the robot's own pins, the analog input ranges and output domains, and then each
 * PersistIOPart's part (registers, Modbus).
 */
package com.ur.polyscope.pin.internal;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.OutputActionPin;
import com.ur.polyscope.pin.PersistIOPart;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.InputPinActionLookupService;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Writes two nodes per pin group, named by suffixing the group key, then the analog arrays, then
 * each part; reading accepts the nodes in any order and dispatches on each node's name.
 */
public class IOServiceConversionStrategy extends ConversionStrategyTemplate<IOService> {

    /**
     * Suffixes joined to group keys, for example StandardDigitalInputNames and
     * StandardDigitalInputActions.
     */
    private static final String NAMES = "Names";
    private static final String ACTIONS = "Actions";
    private static final String ANALOG_INPUT_RANGES = "AnalogInputRanges";
    private static final String ANALOG_OUTPUT_DOMAINS = "AnalogOutputDomains";

    /**
     * Parts are written in the set's iteration order, after the pin groups.
     */
    private final Set<PersistIOPart> ioConversionParts;
    private final Installation installation;
    private final IOService ioService;
    private final InputPinActionLookupService inputPinActionLookupService;

    public IOServiceConversionStrategy(Set<PersistIOPart> ioConversionParts, Installation installation, IOService ioService,
                                       InputPinActionLookupService inputPinActionLookupService) {
        super(IOService.class);
        this.ioConversionParts = ioConversionParts;
        this.installation = installation;
        this.ioService = ioService;
        this.inputPinActionLookupService = inputPinActionLookupService;
    }

    private Map<String, Pin<?>[]> groups() {
        // A LinkedHashMap keeps the groups in this order when writing; with IOServiceImpl each
        // array is a fresh copy holding the live pins, so setting names or actions on its elements
        // changes the service.
        Map<String, Pin<?>[]> result = new LinkedHashMap<String, Pin<?>[]>();
        result.put("StandardDigitalInput", ioService.getStandardDigitalInputPins());
        result.put("StandardDigitalOutput", ioService.getStandardDigitalOutputPins());
        result.put("ConfigurableDigitalInput", ioService.getConfigurableDigitalInputPins());
        result.put("ConfigurableDigitalOutput", ioService.getConfigurableDigitalOutputPins());
        result.put("ToolDigitalInput", ioService.getToolDigitalInputPins());
        result.put("ToolDigitalOutput", ioService.getToolDigitalOutputPins());
        result.put("StandardAnalogInput", ioService.getStandardAnalogInputPins());
        result.put("StandardAnalogOutput", ioService.getStandardAnalogOutputPins());
        result.put("ToolAnalogInput", ioService.getToolAnalogInputPins());
        return result;
    }

    @Override
    public void marshal(IOService toMarshal, PersistWriter writer) {
        for (Map.Entry<String, Pin<?>[]> each : groups().entrySet()) {
            Pin<?>[] pins = each.getValue();
            String[] names = new String[pins.length];
            String[] actions = new String[pins.length];
            for (int i = 0; i < pins.length; i++) {
                // Only user names are saved, so an unnamed pin saves an empty string and loading
                // that string clears any name.
                names[i] = pins[i].getUserDefinedName();
                // These casts need each pin to implement both action interfaces; an input saves
                // its input action's name and an output saves its OutputPinAction name.
                actions[i] = pins[i].isInput() ? ((InputActionPin) pins[i]).getIOPinAction().name()
                                               : ((OutputActionPin) pins[i]).getOutputAction().name();
            }
            writer.createNodeWithValueAttribute(each.getKey() + NAMES, names);
            writer.createNodeWithValueAttribute(each.getKey() + ACTIONS, actions);
        }
        // Only the standard analog pins are saved here; tool analog inputs have no range entry.
        writer.createNodeWithValueAttribute(ANALOG_INPUT_RANGES, analogSettings(ioService.getStandardAnalogInputPins(), true));
        writer.createNodeWithValueAttribute(ANALOG_OUTPUT_DOMAINS, analogSettings(ioService.getStandardAnalogOutputPins(), false));
        for (PersistIOPart each : ioConversionParts) {
            each.marshal(toMarshal, installation, writer);
        }
    }

    private static int[] analogSettings(Pin<?>[] pins, boolean inputRange) {
        int[] result = new int[pins.length];
        for (int i = 0; i < pins.length; i++) {
            // Fails with ClassCastException if a pin in the array is not an AnalogIOPin.
            AnalogIOPin pin = (AnalogIOPin) pins[i];
            result[i] = inputRange ? pin.getAnalogInputRange() : pin.getAnalogOutputDomain();
        }
        return result;
    }

    @Override
    public IOService unmarshal(PersistReader reader) {
        Map<String, Pin<?>[]> groups = groups();
        while (reader.hasMoreNodes()) {
            // Each pass enters one child node and the step at the end of the loop leaves it, so
            // the reader is back at this level before it tests for more nodes.
            reader.moveToChildNode();
            String node = reader.getNodeName();
            // The suffix is cut off and the rest must be a known group:
            // ConfigurableDigitalInputNames gives ConfigurableDigitalInput, while a node with an
            // unknown prefix falls through to the parts.
            if (node.endsWith(NAMES) && groups.containsKey(node.substring(0, node.length() - NAMES.length()))) {
                Pin<?>[] pins = groups.get(node.substring(0, node.length() - NAMES.length()));
                String[] names = reader.getStringValueArray();
                // Uses the shorter length: with 10 saved names and 8 pins the last 2 names are
                // dropped, and with 6 names pins 6 and 7 keep their current names.
                for (int i = 0; i < Math.min(pins.length, names.length); i++) {
                    // Each name that actually changes notifies PinObserver listeners of the
                    // rename.
                    pins[i].setName(names[i]);
                }
            } else if (node.endsWith(ACTIONS) && groups.containsKey(node.substring(0, node.length() - ACTIONS.length()))) {
                readActions(groups.get(node.substring(0, node.length() - ACTIONS.length())), reader.getStringValueArray());
            } else if (reader.isNode(ANALOG_INPUT_RANGES)) {
                // IOServiceImpl copies as many ranges as it has pins and ignores the rest.
                ioService.setAnalogInputRange(reader.getIntegerArrayValue());
            } else if (reader.isNode(ANALOG_OUTPUT_DOMAINS)) {
                ioService.setAnalogOutputDomain(reader.getIntegerArrayValue());
            } else {
                // Every part that accepts the node reads it, not only the first one; each part
                // must leave the reader on that node for the step that follows.
                for (PersistIOPart each : ioConversionParts) {
                    if (each.canUnmarshal(reader)) {
                        each.unmarshal(installation, reader);
                    }
                }
            }
            reader.moveToParentNode();
        }
        // The same service, updated in place.
        return ioService;
    }

    private void readActions(Pin<?>[] pins, String[] actions) {
        // valueOf throws IllegalArgumentException on a name that is not a constant, which ends the
        // load; saved names come from name(), which for the built-in input actions is the enum
        // name, so they read back.
        for (int i = 0; i < Math.min(pins.length, actions.length); i++) {
            if (pins[i].isInput()) {
                ((InputActionPin) pins[i]).setIOPinAction(
                        inputPinActionLookupService.getPinAction(InputPinAction.valueOf(actions[i])));
            } else {
                ((OutputActionPin) pins[i]).setOutputAction(OutputPinAction.valueOf(actions[i]));
            }
        }
    }
}
