/*
 * Saves and restores the user names and pin actions of the general-purpose boolean, integer and
 * float registers held by the injected IOService, as named nodes of an installation. marshal
 * writes six name arrays and four action arrays, each with one string per register in IOService
 * order. unmarshal checks which of these node names the reader is on and copies that array back by
 * index, while canUnmarshal reports whether the node is one of the ten. Action arrays exist for
 * boolean inputs and for all three output types; integer and float inputs store names only.
 */
package com.ur.view.io;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.AbstractRegister;
import com.ur.polyscope.pin.DefaultInputPinAction;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.OutputActionPin;
import com.ur.polyscope.pin.PersistIOPart;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.InputPinActionLookupService;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PersistGeneralRegistersPart implements PersistIOPart {

    /**
     * Node names used as keys when saving and loading; changing one means files saved under the
     * old name no longer match in unmarshal or canUnmarshal.
     */
    private static final String BOOLEAN_REGISTER_INPUT_ACTIONS = "GeneralPurposeBooleanRegisterInputActions";
    private static final String BOOLEAN_REGISTER_OUTPUT_ACTIONS = "GeneralPurposeBooleanRegisterOutputActions";
    public static final String BOOLEAN_REGISTER_INPUT_NAMES = "GeneralPurposeBooleanRegisterInputNames";
    public static final String BOOLEAN_REGISTER_OUTPUT_NAMES = "GeneralPurposeBooleanRegisterOutputNames";
    public static final String INT_REGISTER_INPUT_NAMES = "GeneralPurposeIntRegisterInputNames";
    public static final String INT_REGISTER_OUTPUT_NAMES = "GeneralPurposeIntRegisterOutputNames";
    private static final String INT_REGISTER_OUTPUT_ACTIONS = "GeneralPurposeIntRegisterOutputActions";
    public static final String FLOAT_REGISTER_INPUT_NAMES = "GeneralPurposeFloatRegisterInputNames";
    public static final String FLOAT_REGISTER_OUTPUT_NAMES = "GeneralPurposeFloatRegisterOutputNames";
    private static final String FLOAT_REGISTER_OUTPUT_ACTIONS = "GeneralPurposeFloatRegisterOutputActions";

    private final IOService ioService;
    private final InputPinActionLookupService inputPinActionLookupService;

    @Inject
    public PersistGeneralRegistersPart(IOService ioService, InputPinActionLookupService inputPinActionLookupService) {
        this.ioService = ioService;
        this.inputPinActionLookupService = inputPinActionLookupService;
    }

    /**
     * Names are written before actions, and each array is as long as the register list it came
     * from, so index i stays tied to register i when read back.
     */
    public void marshal(IOService toMarshal, Installation installation, PersistWriter writer) {
        writer.createNodeWithValueAttribute(BOOLEAN_REGISTER_INPUT_NAMES, getUserDefinedNames(ioService.getGeneralPurposeBooleanInputRegisters()));
        writer.createNodeWithValueAttribute(BOOLEAN_REGISTER_OUTPUT_NAMES, getUserDefinedNames(ioService.getGeneralPurposeBooleanOutputRegisters()));
        writer.createNodeWithValueAttribute(INT_REGISTER_INPUT_NAMES, getUserDefinedNames(ioService.getGeneralPurposeIntInputRegisters()));
        writer.createNodeWithValueAttribute(INT_REGISTER_OUTPUT_NAMES, getUserDefinedNames(ioService.getGeneralPurposeIntOutputRegisters()));
        writer.createNodeWithValueAttribute(FLOAT_REGISTER_INPUT_NAMES, getUserDefinedNames(ioService.getGeneralPurposeFloatInputRegisters()));
        writer.createNodeWithValueAttribute(FLOAT_REGISTER_OUTPUT_NAMES, getUserDefinedNames(ioService.getGeneralPurposeFloatOutputRegisters()));

        // Boolean inputs store their input-pin action and the outputs of all three types store
        // their output action; integer and float inputs get no action node.
        writer.createNodeWithValueAttribute(BOOLEAN_REGISTER_INPUT_ACTIONS, writeInputPinActions(ioService.getGeneralPurposeBooleanInputRegisters()));
        writer.createNodeWithValueAttribute(BOOLEAN_REGISTER_OUTPUT_ACTIONS, writePinOutputActions(ioService.getGeneralPurposeBooleanOutputRegisters()));
        writer.createNodeWithValueAttribute(INT_REGISTER_OUTPUT_ACTIONS, writePinOutputActions(ioService.getGeneralPurposeIntOutputRegisters()));
        writer.createNodeWithValueAttribute(FLOAT_REGISTER_OUTPUT_ACTIONS, writePinOutputActions(ioService.getGeneralPurposeFloatOutputRegisters()));
    }

    /**
     * One entry per register; a register that is not an AbstractRegister gets the name of
     * InputPinAction.NONE as a placeholder so the indices of later registers stay aligned.
     */
    private String[] writePinOutputActions(Register<?>[] registers) {
        String[] result = new String[registers.length];
        for (int i = 0; i < registers.length; i++) {
            if (registers[i] instanceof AbstractRegister) {
                AbstractRegister<?> register = (AbstractRegister<?>) registers[i];
                result[i] = register.getOutputAction().name();
            } else {
                result[i] = InputPinAction.NONE.name();
            }
        }
        return result;
    }

    /**
     * Only an action of type DefaultInputPinAction is saved by name; any other action, or a pin
     * that is not an InputActionPin, is written as NONE.
     */
    private String[] writeInputPinActions(Pin<?>[] pins) {
        String[] result = new String[pins.length];
        for (int i = 0; i < pins.length; i++) {
            if (pins[i] instanceof InputActionPin && ((InputActionPin) pins[i]).getIOPinAction() instanceof DefaultInputPinAction) {
                InputActionPin ioPin = (InputActionPin) pins[i];
                result[i] = ioPin.getIOPinAction().name();
            } else {
                result[i] = InputPinAction.NONE.name();
            }
        }
        return result;
    }

    private void readPinActions(Pin<?>[] pins, String[] strings) {
        // Bounding by the shorter array means a saved list shorter or longer than the current
        // registers neither overflows nor fails; for example 3 saved entries for 8 registers
        // update only the first 3.
        final int length = Math.min(pins.length, strings.length);
        for (int i = 0; i < length; i++) {
            if (pins[i] instanceof InputActionPin) {
                InputActionPin ioPin = (InputActionPin) pins[i];
                // Enum.valueOf throws IllegalArgumentException for text that is not an
                // InputPinAction constant, ending the loop with earlier pins already changed; a
                // valid constant is turned into the action object by the lookup service.
                ioPin.setIOPinAction(inputPinActionLookupService.getPinAction(Enum.valueOf(InputPinAction.class, strings[i])));
            }
        }
    }

    /**
     * The name nodes form an else-if chain, so at most one name array is applied per call; the
     * action nodes are tested independently afterwards. Registers beyond a saved array keep their
     * current names and actions.
     */
    public void unmarshal(Installation installation, PersistReader reader) {
        if (reader.isNode(BOOLEAN_REGISTER_INPUT_NAMES)) {
            setUserDefinedNames(ioService.getGeneralPurposeBooleanInputRegisters(), reader.getStringValueArray());
        } else if (reader.isNode(BOOLEAN_REGISTER_OUTPUT_NAMES)) {
            setUserDefinedNames(ioService.getGeneralPurposeBooleanOutputRegisters(), reader.getStringValueArray());
        } else if (reader.isNode(INT_REGISTER_INPUT_NAMES)) {
            setUserDefinedNames(ioService.getGeneralPurposeIntInputRegisters(), reader.getStringValueArray());
        } else if (reader.isNode(INT_REGISTER_OUTPUT_NAMES)) {
            setUserDefinedNames(ioService.getGeneralPurposeIntOutputRegisters(), reader.getStringValueArray());
        } else if (reader.isNode(FLOAT_REGISTER_INPUT_NAMES)) {
            setUserDefinedNames(ioService.getGeneralPurposeFloatInputRegisters(), reader.getStringValueArray());
        } else if (reader.isNode(FLOAT_REGISTER_OUTPUT_NAMES)) {
            setUserDefinedNames(ioService.getGeneralPurposeFloatOutputRegisters(), reader.getStringValueArray());
        }
        if (reader.isNode(BOOLEAN_REGISTER_INPUT_ACTIONS)) {
            readPinActions(ioService.getGeneralPurposeBooleanInputRegisters(), reader.getStringValueArray());
        }
        if (reader.isNode(BOOLEAN_REGISTER_OUTPUT_ACTIONS)) {
            readPinOutputActions(ioService.getGeneralPurposeBooleanOutputRegisters(), reader.getStringValueArray());
        }
        if (reader.isNode(INT_REGISTER_OUTPUT_ACTIONS)) {
            readPinOutputActions(ioService.getGeneralPurposeIntOutputRegisters(), reader.getStringValueArray());
        }
        if (reader.isNode(FLOAT_REGISTER_OUTPUT_ACTIONS)) {
            readPinOutputActions(ioService.getGeneralPurposeFloatOutputRegisters(), reader.getStringValueArray());
        }
    }

    /**
     * Returns true when the reader is on any of the ten node names that unmarshal handles, and
     * false otherwise.
     */
    public boolean canUnmarshal(PersistReader reader) {
        if (!reader.isNode(BOOLEAN_REGISTER_INPUT_NAMES)
                && !reader.isNode(BOOLEAN_REGISTER_OUTPUT_NAMES)
                && !reader.isNode(INT_REGISTER_INPUT_NAMES)
                && !reader.isNode(INT_REGISTER_OUTPUT_NAMES)
                && !reader.isNode(FLOAT_REGISTER_INPUT_NAMES)
                && !reader.isNode(FLOAT_REGISTER_OUTPUT_NAMES)
                && !reader.isNode(BOOLEAN_REGISTER_INPUT_ACTIONS)
                && !reader.isNode(BOOLEAN_REGISTER_OUTPUT_ACTIONS)
                && !reader.isNode(INT_REGISTER_OUTPUT_ACTIONS)
                && !reader.isNode(FLOAT_REGISTER_OUTPUT_ACTIONS)) {
            return false;
        }
        return true;
    }

    /**
     * Same min-length bound as readPinActions, but for output pins: each string is parsed straight
     * into an OutputPinAction with no lookup service, and pins that are not OutputActionPin are
     * skipped.
     */
    private void readPinOutputActions(Pin<?>[] pins, String[] strings) {
        final int length = Math.min(pins.length, strings.length);
        for (int i = 0; i < length; i++) {
            if (pins[i] instanceof OutputActionPin) {
                OutputActionPin pin = (OutputActionPin) pins[i];
                pin.setOutputAction(Enum.valueOf(OutputPinAction.class, strings[i]));
            }
        }
    }

    /**
     * Result index i holds the name of pins[i], copied as returned, including null.
     */
    private String[] getUserDefinedNames(Pin<?>[] pins) {
        String[] result = new String[pins.length];
        for (int i = 0; i < pins.length; i++) {
            result[i] = pins[i].getUserDefinedName();
        }
        return result;
    }

    /**
     * Restores names through setName, the counterpart of the getUserDefinedName values written by
     * marshal; only the first min(pins, names) registers are changed.
     */
    private void setUserDefinedNames(Pin<?>[] pins, String[] names) {
        final int length = Math.min(pins.length, names.length);
        for (int i = 0; i < length; i++) {
            pins[i].setName(names[i]);
        }
    }
}
