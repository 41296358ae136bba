/*
 * Permits a single program step only while the program is paused and the operational mode is not
 * automatic; the step itself is delegated to ProgramExecutor. stepProgram reruns the same check,
 * so callers need not call canStepProgram first.
 */
package com.ur.view.program.stepping;

import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.security.UserAccessControl;
import com.ur.polyscope.viewfacade.program.ProgramActionResult;
import com.ur.view.constants.dev.OperationalMode;
import com.ur.view.program.ProgramExecutor;

import gui.program.ProgramRootNode;

import javax.inject.Inject;

public class StepProgramServiceImpl implements StepProgramService {

    private final ProgramExecutor programExecutor;
    private final ProgramStateHolder programStateHolder;
    private final UserAccessControl accessControl;

    @Inject
    public StepProgramServiceImpl(ProgramExecutor programExecutor, ProgramStateHolder programStateHolder, UserAccessControl accessControl) {
        this.programExecutor = programExecutor;
        this.programStateHolder = programStateHolder;
        this.accessControl = accessControl;
    }


    @Override
    public ProgramActionResult canStepProgram(ProgramRootNode program) {
        // Both refusals return NO_WHERE_TO_STEP_FROM, so a caller cannot tell a non-paused program
        // from automatic mode.
        if (programStateHolder.getProgramState() != ProgramState.PAUSED) {
            return ProgramActionResult.NO_WHERE_TO_STEP_FROM;
        }
        if (accessControl.getCurrentOperationalMode() == OperationalMode.AUTOMATIC) {
            return ProgramActionResult.NO_WHERE_TO_STEP_FROM;
        }
        return ProgramActionResult.SUCCESS;
    }

    @Override
    public ProgramActionResult stepProgram(ProgramRootNode program) {
        if (canStepProgram(program) == ProgramActionResult.SUCCESS) {
            // If the executor reports it could not step, the same failure result is returned as
            // for a refused check.
            if (programExecutor.stepProgram()) {
                return ProgramActionResult.SUCCESS;
            }
        }
        return ProgramActionResult.NO_WHERE_TO_STEP_FROM;
    }
}
