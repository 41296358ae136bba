/*
 * Types of the variable values in program state messages; the id is the byte that precedes each value.
 */
package com.ur.view.constants.runtime;

public enum RuntimeVariableType {
    NONE(0),
    CONST_STRING(1),
    VAR_STRING(2),
    LIST(3),
    POSE(4),
    BOOL(5),
    NUM(6),
    INT(7),
    FLOAT(8),
    MATRIX(9);

    private final int id;

    RuntimeVariableType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static RuntimeVariableType byId(int id) {
        for (RuntimeVariableType each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
