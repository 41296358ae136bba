package com.ur.polyscope.program;

// Holds the mode the program screens are in.
import com.google.inject.ImplementedBy;

@ImplementedBy(ProgramModeHolderImpl.class)
public interface ProgramModeHolder {
    enum ProgramMode {
        Editable,
        ReadOnly,
        Calibration
    }

    ProgramMode getMode();
}

