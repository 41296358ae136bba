/*
 * What an output does by itself as the program runs and stops.
 */
package com.ur.polyscope.pin.actions;

public enum OutputPinAction {
    NONE,
    PROGRAM_RUNNING,
    LOW_WHEN_PROGRAM_STOPPED,
    HIGH_WHEN_PROGRAM_STOPPED,
    LOW_WHEN_PROGRAM_ABORTED_HIGH_WHEN_NOT,
    CONTINUOUS_PULSE;

    /** The id of the action in the script that hands it to the controller. */
    public int getRunstateChoice() {
        return ordinal();
    }

    /**
     * The action that the three flags of older files stand for: high while a program runs; else
     * keep its state at program stop; else set low, or high, at program stop.
     */
    public static OutputPinAction byValues(boolean programStateMode, boolean preserveStateAtProgramStop,
                                           boolean ifNotPreserveThenSetLowAtProgramStop) {
        if (programStateMode) {
            return PROGRAM_RUNNING;
        }
        if (preserveStateAtProgramStop) {
            return NONE;
        }
        return ifNotPreserveThenSetLowAtProgramStop ? LOW_WHEN_PROGRAM_STOPPED : HIGH_WHEN_PROGRAM_STOPPED;
    }
}
