/*
 * Baud rates of the tool communication interface.
 */
package com.ur.view.constants.toolcomm;

public enum BaudRate {
    BAUD_9600(9600),
    BAUD_19200(19200),
    BAUD_38400(38400),
    BAUD_57600(57600),
    BAUD_115200(115200),
    BAUD_1M(1000000),
    BAUD_2M(2000000),
    BAUD_5M(5000000);

    private final int id;

    BaudRate(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static BaudRate byId(int id) {
        for (BaudRate each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
