/*
 * Package types of the controller stream: the first byte after each package's length prefix.
 */
package com.ur.view.constants.comm;

public enum MessageType {
    SCRIPT(1),
    ROBOT_STATE(16),
    ROBOT_MESSAGE(20),
    HMC_MESSAGE(21),
    KINEMATICS_INFO(23),
    CONFIGURATION_DATA(24),
    MODBUS_INFO_MESSAGE(22),
    PROGRAM_STATE_MESSAGE(25);

    private final int id;

    MessageType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static MessageType byId(int id) {
        for (MessageType each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
