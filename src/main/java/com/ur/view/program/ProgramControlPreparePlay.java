/*
 * Prepares a program just before play. On the real robot it checks the injected play requirements,
 * stopping at the first that fails. It then runs kinematic correction of the program with progress
 * shown. When no correction happened, it asks the executor to release brakes on a security stop
 * while simulating. ProgramControl calls getRobotStateResult alone when resuming.
 */
package com.ur.view.program;

import com.ur.monitor.requirements.PlayProgramRequirement;
import com.ur.polyscope.viewfacade.program.ProgramActionResult;
import com.ur.swing.taskprogress.TaskMonitor;
import com.ur.util.concurrent.ParallelTask;

import gui.program.ProgramRootNode;
import gui.program.calibration.KinematicConversion;
import gui.tools.dialogs.DialogInputStrategy;

import java.util.Collections;
import java.util.Set;

import javax.inject.Inject;

public class ProgramControlPreparePlay {
	private final TaskMonitor taskMonitor;
	private final ProgramExecutor programExecutor;
	private final Set<PlayProgramRequirement> playProgramRequirements;
	

	@Inject
	public ProgramControlPreparePlay(TaskMonitor taskMonitor,
			ProgramExecutor programExecutor, 
			Set<PlayProgramRequirement> playProgramRequirements) {
		this.taskMonitor = taskMonitor;
		this.programExecutor = programExecutor;
		// An unmodifiable view; the injected set is not copied.
		this.playProgramRequirements = Collections.unmodifiableSet(playProgramRequirements);
	}
	
    /**
     * Apart from a failed requirement, the result is SUCCESS whether or not a correction ran. A
     * correction only skips the brake release step.
     */
    public ProgramActionResult preparePlay(ProgramRootNode program) {
    	if (getRobotStateResult() == ProgramActionResult.BAD_ROBOT_STATE) {
    		return ProgramActionResult.BAD_ROBOT_STATE;
    	}

        ProgramCorrectionParallelTask programCorrectionTask = new ProgramCorrectionParallelTask(program);
        new DialogInputStrategy().runWithProgress(taskMonitor, programCorrectionTask);
        if (programCorrectionTask.programCorrectionWasPerformed()) {
        	return ProgramActionResult.SUCCESS;
        }
        
    	programExecutor.releaseBreaksOnSecurityStopWhenSimulating();
        return ProgramActionResult.SUCCESS;
    }

	/**
	 * Requirements are checked only on the real robot; an empty set, or simulation, gives SUCCESS.
	 */
	public ProgramActionResult getRobotStateResult() {
		if (programExecutor.isRealRobot()) {
			for (PlayProgramRequirement each : playProgramRequirements) {
				if (!each.check()) {
					return ProgramActionResult.BAD_ROBOT_STATE;
				}
			}
		}
		return ProgramActionResult.SUCCESS;
	}
    
    private static class ProgramCorrectionParallelTask extends ParallelTask {
        private boolean programCorrectionWasPerformed;
		private ProgramRootNode program;

		ProgramCorrectionParallelTask(ProgramRootNode program) {
            super("Preparing Program Correction", true);
            this.program = program;
        }

        @Override
        public void run() {
            // preparePlay reads this flag right after runWithProgress returns, so it relies on
            // that call having waited for run().
            programCorrectionWasPerformed = KinematicConversion.convertProgram(program);
        }

        boolean programCorrectionWasPerformed() {
            return programCorrectionWasPerformed;
        }
    }
}
