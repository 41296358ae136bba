package com.ur.polyscope.program;

// Holds the state of the running program.
import com.google.inject.ImplementedBy;
import com.ur.polyscope.program.monitor.ProgramState;

@ImplementedBy(ProgramStateHolderImpl.class)
public interface ProgramStateHolder {
    ProgramState getProgramState();

    void setProgramState(ProgramState programState);
}

