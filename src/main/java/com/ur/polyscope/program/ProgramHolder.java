package com.ur.polyscope.program;

// Holds the program that is open.
public interface ProgramHolder {
    ProgramRootNode getProgram();

    void setProgram(ProgramRootNode program);
}

