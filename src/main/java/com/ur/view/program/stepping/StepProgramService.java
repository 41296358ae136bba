/*
 * Two operations for single-stepping a program: a check whether a step is allowed and the step
 * itself, each reporting a ProgramActionResult.
 */
package com.ur.view.program.stepping;

import com.ur.polyscope.viewfacade.program.ProgramActionResult;

import gui.program.ProgramRootNode;

public interface StepProgramService {
    ProgramActionResult canStepProgram(ProgramRootNode program);

    ProgramActionResult stepProgram(ProgramRootNode program);

    /**
     * A base whose methods do nothing and return null, so callers of a Template-based service must
     * handle a null result.
     */
    class Template implements StepProgramService {

        @Override
        public ProgramActionResult canStepProgram(ProgramRootNode program) {
            return null;  // NOOP
        }

        @Override
        public ProgramActionResult stepProgram(ProgramRootNode program) {
            return null; // NOOP
        }
    }
}
