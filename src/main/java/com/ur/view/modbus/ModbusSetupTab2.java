/*
 * Builds two lookup tables once, when the class is initialized, that turn a ModbusType or
 * ModbusConnection constant into a fixed small integer. Each table is indexed by ordinal(), so a
 * lookup is a single array read. Each table is sized from values() of its enum as loaded at
 * runtime, so every current constant has a slot. Slots for constants not listed here keep 0, a
 * number no case here assigns.
 */
package com.ur.view.modbus;

import com.ur.view.constants.modbus.ModbusConnection;
import com.ur.view.constants.modbus.ModbusType;

/**
 * Maps the ordinals of the Modbus enums to the case numbers used when switching on them.
 * Constants missing at runtime are skipped and leave their entry at 0.
 */
class ModbusSetupTab2 {
    /**
     * Left final without an initializer and assigned once in the static block, after the type
     * table is filled.
     */
    static final int[] modbusConnectionCases;
    static final int[] modbusTypeCases = new int[ModbusType.values().length];

    static {
        try {
            // Each store sits in its own try, so one absent constant does not stop the rest; if
            // DIGITAL_OUTPUT has ordinal 1, modbusTypeCases[1] becomes 2.
            modbusTypeCases[ModbusType.DIGITAL_INPUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modbusTypeCases[ModbusType.DIGITAL_OUTPUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modbusTypeCases[ModbusType.REGISTER_INPUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modbusTypeCases[ModbusType.REGISTER_OUTPUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            modbusTypeCases[ModbusType.UNDEFINED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Sized from the loaded enum's constant count, so any ordinal it yields stays within
        // bounds.
        modbusConnectionCases = new int[ModbusConnection.values().length];
        try {
            modbusConnectionCases[ModbusConnection.CONNECTION_OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modbusConnectionCases[ModbusConnection.DISCONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modbusConnectionCases[ModbusConnection.CONNECTING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modbusConnectionCases[ModbusConnection.EXCEPTION_ILLEGAL_FUNCTION_CODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            modbusConnectionCases[ModbusConnection.EXCEPTION_ILLEGAL_DATA_ACCESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            modbusConnectionCases[ModbusConnection.EXCEPTION_ILLEGAL_DATA_VALUE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            modbusConnectionCases[ModbusConnection.EXCEPTION_SERVER_FAILURE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            modbusConnectionCases[ModbusConnection.EXCEPTION_ACKNOWLEDGE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            modbusConnectionCases[ModbusConnection.EXCEPTION_SERVER_BUSY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            modbusConnectionCases[ModbusConnection.EXCEPTION_GATEWAY_PROBLEM.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // Eleven is the highest connection case.
            modbusConnectionCases[ModbusConnection.EXCEPTION_GATEWAY_PROBLEM_TARGET_FAILURE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
