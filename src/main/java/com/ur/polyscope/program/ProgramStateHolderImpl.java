package com.ur.polyscope.program;

// The state of the running program, as the program control last set it.
import com.ur.polyscope.program.monitor.ProgramState;

import javax.inject.Singleton;

@Singleton
public class ProgramStateHolderImpl implements ProgramStateHolder {
    private volatile ProgramState programState = ProgramState.STOPPED;

    @Override
    public ProgramState getProgramState() {
        return programState;
    }

    @Override
    public void setProgramState(ProgramState programState) {
        this.programState = programState;
    }
}

