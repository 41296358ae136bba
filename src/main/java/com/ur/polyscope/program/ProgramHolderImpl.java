/*
 * One instance per injector keeps the open program root in a volatile field, so a root set on one
 * thread is seen by readers on other threads.
 */
package com.ur.polyscope.program;

// The program that is open.
import javax.inject.Singleton;

@Singleton
public class ProgramHolderImpl implements ProgramHolder {
    private volatile ProgramRootNode program;

    @Override
    public ProgramRootNode getProgram() {
        return program;
    }

    @Override
    public void setProgram(ProgramRootNode program) {
        this.program = program;
    }
}

