package com.ur.polyscope.program;

// Holds the program that is open.
import com.google.inject.ImplementedBy;

@ImplementedBy(ProgramHolderImpl.class)
public interface ProgramHolder {
    ProgramRootNode getProgram();

    void setProgram(ProgramRootNode program);
}

