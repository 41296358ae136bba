/*
 * Where a robot message comes from.
 */
package com.ur.view.constants.errorcodes;

public enum MessageSource {
    GUI(-2),
    CONTROLLER(-1),
    SIMULATED_ROBOT(1),
    REAL_ROBOT(2);

    private final int id;

    MessageSource(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static MessageSource byId(int id) {
        for (MessageSource each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
