/*
 * The program is read-only while the program mode holder is in its read-only mode.
 */
package com.ur.polyscope.viewfacade.program;

import com.ur.polyscope.program.ProgramModeHolder;

import javax.inject.Inject;

public class ProgramReadonlyServiceImpl implements ProgramReadonlyService {

    private final ProgramModeHolder programModeHolder;

    @Inject
    public ProgramReadonlyServiceImpl(ProgramModeHolder programModeHolder) {
        this.programModeHolder = programModeHolder;
    }

    @Override
    public boolean isReadonly() {
        return programModeHolder.getMode() == ProgramModeHolder.ProgramMode.ReadOnly;
    }
}
