package com.ur.polyscope.program;

// The program screens' mode: the program can be edited (no screen of the first commit switches to the
// read-only or calibration mode).
import javax.inject.Singleton;

@Singleton
public class ProgramModeHolderImpl implements ProgramModeHolder {
    @Override
    public ProgramMode getMode() {
        return ProgramMode.Editable;
    }
}

