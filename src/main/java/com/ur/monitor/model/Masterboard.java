/*
 * The streamed state of the control box's I/O board.
 */
package com.ur.monitor.model;

public class Masterboard {

    private final byte[] analogInputRange;

    public Masterboard(byte[] analogInputRange) {
        this.analogInputRange = analogInputRange;
    }

    /** The range of each analog input: 0 for current (4-20 mA), 1 for voltage. */
    public byte[] getAnalogInputRange() {
        return analogInputRange;
    }
}
