/*
 * Kinds of Modbus signal; the setup screen lists them by id + 1.
 */
package com.ur.view.constants.modbus;

public enum ModbusType {
    UNDEFINED(-1),
    DIGITAL_INPUT(0),
    DIGITAL_OUTPUT(1),
    REGISTER_INPUT(2),
    REGISTER_OUTPUT(3);

    private final int id;

    ModbusType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static ModbusType byId(int id) {
        for (ModbusType each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
