package com.ur.polyscope.program;

// Told when the state of the running program changes.
import com.ur.polyscope.program.monitor.ProgramState;

public interface ProgramStateListener {
    void programStateChanged(ProgramState oldState, ProgramState newState);
}

