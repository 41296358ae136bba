package com.ur.polyscope.program;

// Holds the state of the running program.
import com.ur.polyscope.program.monitor.ProgramState;

public interface ProgramStateHolder {
    ProgramState getProgramState();

    void setProgramState(ProgramState programState);
}

