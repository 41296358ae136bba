package com.ur.polyscope.program.monitor;

// The state of the running program.
public enum ProgramState {
    STOPPED,
    PLAYING,
    PAUSED,
    PROHIBITED;

    /** True while a program runs or is paused. */
    public boolean isActive() {
        return this == PLAYING || this == PAUSED;
    }
}

