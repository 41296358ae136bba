/*
 * How the tool's I/O is driven: the mode of its digital outputs and of its two digital pins.
 */
package com.ur.polyscope.io.tool;

public class ToolMode {

    private final int outputMode;
    private final int pin0Mode;
    private final int pin1Mode;

    public ToolMode(int outputMode, int pin0Mode, int pin1Mode) {
        this.outputMode = outputMode;
        this.pin0Mode = pin0Mode;
        this.pin1Mode = pin1Mode;
    }

    public int getOutputMode() {
        return outputMode;
    }

    public int getPin0Mode() {
        return pin0Mode;
    }

    public int getPin1Mode() {
        return pin1Mode;
    }
}
