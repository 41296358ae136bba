package com.ur.polyscope.program;

// The program screens' mode: the program can be edited, but for the program correction screen, which
// sets the calibration mode while it shows.
import javax.inject.Singleton;

@Singleton
public class ProgramModeHolderImpl implements ProgramModeHolder {
    private volatile ProgramMode mode = ProgramMode.Editable;

    @Override
    public ProgramMode getMode() {
        return mode;
    }

    public void setMode(ProgramMode mode) {
        this.mode = mode;
    }
}

