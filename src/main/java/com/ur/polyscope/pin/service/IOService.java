/*
 * The inputs and outputs of the robot: the control box's standard, configurable and analog I/O,
 * the tool's I/O, the general purpose registers, and the pins of the bound IOInterfaces (Modbus).
 */
package com.ur.polyscope.pin.service;

import com.ur.polyscope.installation.IgnorePersistence;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.Predicate;

import java.util.Collection;

public interface IOService extends InstallationComponent, IgnorePersistence {

    enum IOInterfaceType {
        ALL, MODBUS
    }

    enum IOSignalType {
        ALL, DIGITAL, Integer
    }

    Pin<?>[] getStandardDigitalInputPins();

    Pin<?>[] getStandardDigitalOutputPins();

    Pin<?>[] getConfigurableDigitalInputPins();

    Pin<?>[] getConfigurableDigitalOutputPins();

    Pin<?>[] getToolDigitalInputPins();

    Pin<?>[] getToolDigitalOutputPins();

    Pin<?>[] getStandardAnalogInputPins();

    Pin<?>[] getStandardAnalogOutputPins();

    Pin<?>[] getToolAnalogInputPins();

    /** The standard analog inputs followed by the tool's. */
    Pin<?>[] getAllAnalogInputPins();

    /** The inputs of the bound interfaces that carry numbers. */
    Collection<Pin<?>> getCustomAnalogInputPins();

    Register<?>[] getGeneralPurposeBooleanInputRegisters();

    Register<?>[] getGeneralPurposeBooleanOutputRegisters();

    Register<?>[] getGeneralPurposeIntInputRegisters();

    Register<?>[] getGeneralPurposeIntOutputRegisters();

    Register<?>[] getGeneralPurposeFloatInputRegisters();

    Register<?>[] getGeneralPurposeFloatOutputRegisters();

    Collection<Pin<?>> getAllInputs();

    Collection<Pin<?>> getAllOutputs();

    /** The pin whose default name, or else whose user-defined name, is the given one; null if none. */
    Pin<?> getPin(String name);

    /** Passes every pin but the tool's analog inputs while the tool communication interface holds them. */
    Predicate<Pin<?>> getToolCommEnabledPredicate(boolean toolCommEnabled);

    /** Sets the range of each standard analog input (0 current, 1 voltage), in pin order. */
    void setAnalogInputRange(int[] ranges);

    /** Sets the domain of each standard analog output (0 current, 1 voltage), in pin order. */
    void setAnalogOutputDomain(int[] domains);

    /** Passes the pins that are free for programs and carry the given type of value. */
    class UnassignedOfType implements Predicate<Pin<?>> {
        private final IOServiceType type;

        public UnassignedOfType(IOServiceType type) {
            this.type = type;
        }

        @Override
        public boolean test(Pin<?> pin) {
            return pin != null && pin.getValueType() == type && pin.isUnassigned();
        }
    }

    /** Passes the pins that the user has named. */
    class WithUserDefinedName implements Predicate<Pin<?>> {
        @Override
        public boolean test(Pin<?> pin) {
            return pin != null && pin.getUserDefinedName() != null && !pin.getUserDefinedName().trim().isEmpty();
        }
    }

    /** Passes the outputs. */
    class IsOutput implements Predicate<Pin<?>> {
        @Override
        public boolean test(Pin<?> pin) {
            return pin != null && !pin.isInput();
        }
    }
}
