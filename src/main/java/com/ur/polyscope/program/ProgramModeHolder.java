package com.ur.polyscope.program;

// Holds the mode the program screens are in.
public interface ProgramModeHolder {
    enum ProgramMode {
        Editable,
        ReadOnly,
        Calibration
    }

    ProgramMode getMode();
}

