/*
 * Decides whether a program may run, pause or step, and drives play, pause, resume, stop and
 * rewind through the program executor. Play checks preconditions and prepares the program. It then
 * either hands a move to the first fixed position to the auto-move service, or generates script in
 * a monitored task, notifies PlayProgramListener listeners and passes the script to the executor.
 * Failures come back as ProgramActionResult values or are thrown as ProgramControlError subclasses
 * that callers can log or show. A shared lock keeps two script sends from overlapping.
 */
package com.ur.view.program;

import com.ur.i18n.TextResource;
import com.ur.lang.adt.Pair;
import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.automove.AutoMoveAndPlay;
import com.ur.move.automove.MoveRobotControllerRPC;
import com.ur.polyscope.controllerinterface.AdditionalInfo;
import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.nodes.move.Positional;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.program.ProgramActionResult;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.taskprogress.TaskMonitor;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.util.Waiting;
import com.ur.util.concurrent.ParallelTask;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.installation.safety.SafetyLockFacade;
import com.ur.view.program.stepping.StepProgramService;

import gui.program.ProgramRootNode;
import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;

import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramControl {

    private final AutoMoveAndPlay autoMoveAndPlay;
    private final ProgramStateHolder programStateHolder;
    /**
     * Held only while one script is generated and sent. It is taken with tryLock, so a concurrent
     * play reports ALREADY_PLAYING_PROGRAM instead of waiting.
     */
    private final Lock sendControllerCommandLock = new ReentrantLock();
    private final ProgramExecutor programExecutor;

    private TaskMonitor taskMonitor;

    private Recipe<AdditionalInfo> additionalInfoRecipe;
    private final ProgramControlPreparePlay programControlPreparePlay;
  
    private final StepProgramService stepProgramService;
    private final MoveRobotControllerRPC moveRobotControllerRPC;
    private final SafetyLockFacade safetyLockFacade;

	private TextResource textResource;

    @Inject
    public ProgramControl(ProgramExecutor programExecutor,
            TaskMonitor taskMonitor,
            AutoMoveAndPlay autoMoveAndPlay,
            ProgramStateHolder programStateHolder,
            @Source(AdditionalInfo.class) Recipe<AdditionalInfo> additionalInfoRecipe, 
            TextResource textResource,
            ProgramControlPreparePlay programControlPreparePlay,
            StepProgramService stepProgramService,
            MoveRobotControllerRPC moveRobotControllerRPC,
            SafetyLockFacade safetyLockFacade) {
        this.programExecutor = programExecutor;
        this.taskMonitor = taskMonitor;
        this.autoMoveAndPlay = autoMoveAndPlay;
        this.programStateHolder = programStateHolder;
        this.additionalInfoRecipe = additionalInfoRecipe;
        this.textResource = textResource;
        this.stepProgramService = stepProgramService;
        this.programControlPreparePlay = programControlPreparePlay;
        this.moveRobotControllerRPC = moveRobotControllerRPC;
        this.safetyLockFacade = safetyLockFacade;
    }

    public ProgramState getProgramState() {
        return programStateHolder.getProgramState();
    }

    public void setProgramState(ProgramState state) {
        programStateHolder.setProgramState(state);
    }

    /**
     * Stopping is allowed exactly when the executor reports a running program.
     */
    public boolean canStopProgram() {
        return programExecutor.isProgramRunning();
    }

    /**
     * Null, undefined and disconnected cases throw ProgramControlError subclasses rather than
     * return, so callers must catch them. The remaining checks return in order, so a running
     * program is reported ahead of an unlocked safety lock.
     */
    public ProgramActionResult canRunProgram(ProgramRootNode program) {
    	if (program == null) {
            throw new MissingProgram();
    	}
        if (program.isUndefined()) {
        	throw new IncompleteProgram();
        } 
        if (!programExecutor.canExecute()) {
        	throw new DisconnectedFromController();
        }
        // A running program blocks play unless the executor reports inkognito mode; in that case
        // the check falls through to the safety lock.
        if (programExecutor.isProgramRunning() && !programExecutor.isInkognito()) {
			Log.warning("Robot is running program");
			return ProgramActionResult.ALREADY_PLAYING_PROGRAM;
		}
        if (safetyLockFacade.isSafetyUnlocked()) {
        	Log.warning("URCap safety is unlocked");
			return ProgramActionResult.URCAP_SAFETY_IS_UNLOCKED;
		}
        return ProgramActionResult.SUCCESS;
    }
    
    /**
     * Only checks for a program and a controller connection; whether anything is running is left
     * to the executor's pause call.
     */
    public ProgramActionResult canPauseProgram(ProgramRootNode program) {
    	if (program == null) {
            throw new MissingProgram();
    	}
    	if (!programExecutor.canExecute()) {
        	throw new DisconnectedFromController();
        }
    	return ProgramActionResult.SUCCESS;
    }
    
    public ProgramActionResult canStepProgram(ProgramRootNode program) {
    	if (program == null) {
            throw new MissingProgram();
    	}
    	return stepProgramService.canStepProgram(program);
    }
    
    public ProgramActionResult stepProgram(ProgramRootNode program) {
    	if (program == null) {
            throw new MissingProgram();
    	}
    	return stepProgramService.stepProgram(program);
    }

    /**
     * The full play check runs first, so missing, undefined or disconnected programs throw out of
     * here rather than into the catch below. Any non-success result, such as a running program,
     * selects nothing.
     */
    public void rewindProgram(ProgramRootNode program) {
    	if(canRunProgram(program) == ProgramActionResult.SUCCESS) {
	    	try {
	    		ProgramRootNode.get(program).getMainProgram().setSelected();
	    	} catch (Exception ex) {
				Log.error("Could not call program.rewind()", ex);
			}
    	}
    }

    /**
     * Falls back to a new JointPositionVector when no fixed, defined position is found.
     */
    public JointPositionVector getFirstAvailableJointPositionVector(ProgramRootNode programRootNode) {
        Pair<Integer, Positional> startPosition = determineStartingPositional(programRootNode);
        if (startPosition != null) {
            return startPosition.getSecond().getActualJointPositionVector();
        }
        return new JointPositionVector();
    }

    /**
     * Tries three sources, moving on only when the previous one gave null or nothing. These are
     * the BeforeStart section and what follows it, then the starting node and positions before it
     * without wrap-around, then the starting node and positions after it. Returns the first pair,
     * in the set's iteration order, whose position is FIXED and defined, or null. The pair's
     * integer is later passed to the title text.
     */
    protected Pair<Integer, Positional> determineStartingPositional(ProgramRootNode programRootNode) {

        Set<Pair<Integer, Positional>> posSet = null;

        if (programRootNode.hasBeforeStart()) {
            posSet = programRootNode.getBeforeStart().getThisOrNextPositionNodePair(Positional.class);
        }

        if (posSet == null || posSet.isEmpty()) {
            posSet = programRootNode.getStartingNode().getThisOrPreviousPositionNodePairsNoWrapAround(Positional.class);
        }
        if (posSet == null || posSet.isEmpty()) {
            posSet = programRootNode.getStartingNode().getThisOrNextPositionNodePair(Positional.class);
        }

        // Only the first non-empty set is scanned; if it holds no usable position, later sources
        // are not tried.
        for (Pair<Integer, Positional> pair : posSet) {
            Positional p = pair.getSecond();
            if (p.getPositionNodeType() == PositionNodeType.FIXED && !p.isUndefined()) {
                return pair;
            }
        }
        return null;
    }

    /**
     * Moves only when the executor says the real robot must go to the start within the epsilon. It
     * sends the move, then blocks until the latest joint position matches within the epsilon,
     * using the given 60 and 1 second arguments.
     */
    public void autoMoveToStart(JointPositionVector startPosition, double automaticMoveEpsilon) {
        if (programExecutor.mustMoveToLocationOnRealRobot(startPosition, automaticMoveEpsilon)) {
            Log.debug("Automove to start position");
            moveRobotControllerRPC.sendMoveJProgram(startPosition);
            // playProgram generates script only from STOPPED, which the second wait checks for
            // after the move.
            Waiting.until(robotIsMovedTo(startPosition, automaticMoveEpsilon), 60, 1, TimeUnit.SECONDS);
            // wait for the program to reach the stopped state
            Waiting.until(new ProgramIsStopped(), 1, TimeUnit.SECONDS);
         }
    }

	/**
	 * Reads the latest robot state on each check, so the comparison uses current joint positions.
	 */
	private Waiting.ItHappens robotIsMovedTo(JointPositionVector startPosition, double automaticMoveEpsilon) {
    	return  () -> 
    		RobotState.getLatestRobotState().jointPosition.epsilonEquals(startPosition, automaticMoveEpsilon);
	}

    /**
     * Both arguments of mergeResult are evaluated before it runs. preparePlay, with its robot
     * checks and program correction, therefore executes even when canRunProgram returned a
     * non-success such as ALREADY_PLAYING_PROGRAM; only its exceptions stop it. After that,
     * STOPPED starts a fresh play, PAUSED resumes, and any other state reports
     * ALREADY_PLAYING_PROGRAM.
     */
    public ProgramActionResult playProgram(ProgramRootNode program, double automaticMoveEpsilon) {
    	ProgramActionResult result = mergeResult(canRunProgram(program), programControlPreparePlay.preparePlay(program));
    			
    	if (result != ProgramActionResult.SUCCESS) {
    		return result;
    	}

        if (getProgramState() == ProgramState.STOPPED) {
            return play_makeScriptCode(program, automaticMoveEpsilon);
        } else if (getProgramState() == ProgramState.PAUSED) {
            return resumeProgram(program);
        } else {
        	return ProgramActionResult.ALREADY_PLAYING_PROGRAM;
        }
    }

    /**
     * Maps the executor's boolean to SUCCESS or EXECUTION_ERROR without precondition checks.
     */
    public ProgramActionResult stopProgram() {
    	ProgramActionResult result = programExecutor.stopProgram() ? ProgramActionResult.SUCCESS : ProgramActionResult.EXECUTION_ERROR;
    	Log.debug("Stopping program: " + result);
    	return result;
    }

    public ProgramActionResult pauseProgram(ProgramRootNode program) {
    	ProgramActionResult result = canPauseProgram(program);
    	
    	if (result != ProgramActionResult.SUCCESS) {
    		return result;
    	}
    	
    	result = programExecutor.pauseProgram() ? ProgramActionResult.SUCCESS : ProgramActionResult.EXECUTION_ERROR;
    	Log.info("Pausing program: " + result);
    	
    	return result;
    }

    /**
     * Repeats the run checks and robot-state requirements, but not preparePlay's correction or
     * brake release. When reached from playProgram, canRunProgram runs a second time.
     */
    public ProgramActionResult resumeProgram(ProgramRootNode program) {
    	ProgramActionResult result = mergeResult(canRunProgram(program), programControlPreparePlay.getRobotStateResult());
    			
    	if (result != ProgramActionResult.SUCCESS) {
    		return result;
    	}

    	result = programExecutor.resumeProgram() ? ProgramActionResult.SUCCESS : ProgramActionResult.EXECUTION_ERROR;
    	Log.info("Resuming program: " + result);
    	
    	return result;
    }

    /**
     * Takes the start joint position and a title from the first fixed position. When the real
     * robot must move there first, control goes to the auto-move service with that title, and no
     * script is generated here. Otherwise listeners get preparingPlay and the script is generated
     * and sent. With no fixed position, the start is a new JointPositionVector and the title is
     * empty.
     */
    private ProgramActionResult play_makeScriptCode(ProgramRootNode program, double autoStartEpsilon) {
        Pair<Integer, Positional> startPosition = determineStartingPositional(program);
        JointPositionVector startJointPosition = startPosition != null ? startPosition.getSecond().getActualJointPositionVector() : new JointPositionVector();
        String nodeTitle = buildNodeTitle(startPosition);
        
        ProgramActionResult result;
        if (programExecutor.mustMoveToLocationOnRealRobot(startJointPosition, autoStartEpsilon)) {
	    	result = autoMoveAndPlay.moveTo(startJointPosition, nodeTitle);
        } else {
        	notifyPreparingToPlayProgram(program);
	    	result = generateScriptAndSendToController(program, startJointPosition);
        }
        Log.info("Play program: " + result);
        
        return result;
    }

	/**
	 * URCap nodes supply their own title, built-in nodes use toString(), and any other positional
	 * passes a null title. A null pair returns an empty string without calling the text resource.
	 */
	private String buildNodeTitle(Pair<Integer, Positional> pair) {
		if (pair == null) {
			return "";
		}
		
		Positional positional = pair.getSecond();
		
		/* TODO: It should be possible to create a unified interface used both by BL and URCaPs 
		 * that allows us to use a default interface without having to type check in this kind
		 */
		String title;
		if (positional instanceof ProgramNodeContribution) {
			title = ((ProgramNodeContribution) positional).getTitle();
		} else if (positional instanceof AbstractProgramNode) {
			title = positional.toString();
		} else {
			title = null;
		}
		
		return textResource.linePositionTitle(pair.getFirst(), title);
	}

	private void notifyPreparingToPlayProgram(ProgramRootNode program) {
        EventNotificationService.notify(PlayProgramListener.class,
                    (PlayProgramListener listener) -> listener.preparingPlay(program));
	}

	/**
	 * runAndWait returns after the task finishes, so the result read afterwards is final. It stays
	 * EXECUTION_ERROR if run() ends without setting it.
	 */
	private ProgramActionResult generateScriptAndSendToController(ProgramRootNode program, JointPositionVector startPosition) {
		GenerateAndSendScriptTask generateAndSendScriptTask = new GenerateAndSendScriptTask(program, startPosition);
		taskMonitor.runAndWait(generateAndSendScriptTask);
		
		return generateAndSendScriptTask.getProgramActionResult();
	}
	
	/**
	 * The first non-success wins: (URCAP_SAFETY_IS_UNLOCKED, BAD_ROBOT_STATE) gives
	 * URCAP_SAFETY_IS_UNLOCKED, and (SUCCESS, BAD_ROBOT_STATE) gives BAD_ROBOT_STATE.
	 */
	private ProgramActionResult mergeResult(ProgramActionResult first, ProgramActionResult second) {
		if (first != ProgramActionResult.SUCCESS) {
			return first;
		} else {
			return second;
		}
	}

	/**
	 * Created once per play, with the program's node count passed to ParallelTask. It carries its
	 * result back through a field that starts as EXECUTION_ERROR.
	 */
	private class GenerateAndSendScriptTask extends ParallelTask {
		private final ProgramRootNode program;
		private final JointPositionVector startPosition;
		private ProgramActionResult programActionResult = ProgramActionResult.EXECUTION_ERROR;

		public GenerateAndSendScriptTask(ProgramRootNode program, JointPositionVector startPosition) {
			super(textResource.startingProgram(), program.countNodes());
			this.program = program;
			this.startPosition = startPosition;
		}

		@Override
		public void run() {
			// tryLock does not wait, so a send already in progress makes this play report
			// ALREADY_PLAYING_PROGRAM. The finally releases the lock even if script generation
			// throws, and such an exception leaves the result at EXECUTION_ERROR.
			if (sendControllerCommandLock.tryLock()) {
				try {
					ScriptWriter writer = new ScriptWriter();
					// The real robot gets script without a start position; otherwise the start
					// joint position is passed into generation.
					if (programExecutor.isRealRobot()) {
						program.generateScriptCode(writer);
					} else {
						program.generateScriptCode(writer, startPosition);
					}
					programActionResult = sendProgramCode(writer);
				} finally {
					sendControllerCommandLock.unlock();
				}
			} else {
				programActionResult = ProgramActionResult.ALREADY_PLAYING_PROGRAM;
			}

		}
		
		/**
		 * Listeners get playing() with the filled writer before the script reaches the executor.
		 * An exception escaping the notification or the send is logged and becomes
		 * EXECUTION_ERROR; when it comes from the notification, the script is not sent.
		 */
		private ProgramActionResult sendProgramCode(ScriptWriter writer){
	        try {
	    		notifyProgramRequestedToPlay(program, writer);
	        	return executeProgram(writer);
	        } catch (Exception e) {
	            Log.error("Could not send program code", e);
	            return ProgramActionResult.EXECUTION_ERROR;
	        }
	    }

	    private ProgramActionResult executeProgram(ScriptWriter writer) {
	    	if (programExecutor.acceptScript(writer)) {
	            return ProgramActionResult.SUCCESS;
	    	} else {
	    		return ProgramActionResult.EXECUTION_ERROR;
	    	}

	    }

	    private void notifyProgramRequestedToPlay(ProgramRootNode program, ScriptWriter writer) {
	        EventNotificationService.notify(PlayProgramListener.class,
	                (PlayProgramListener listener) -> listener.playing(program, writer));
	    }

		public ProgramActionResult getProgramActionResult() {
			return programActionResult;
		}
	}
	
	/**
	 * Condition for the wait after an automatic move; true only in the STOPPED state.
	 */
	private class ProgramIsStopped implements Waiting.ItHappens {
		@Override
		public boolean itHappened() {
			if (getProgramState() == ProgramState.STOPPED) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Base of the failures thrown by the precondition checks. Its logAndInformUser only logs the
	 * message, and subclasses that show a dialog override it.
	 */
	public static class ProgramControlError extends RuntimeException {
		public ProgramControlError(String message) {
			super(message);
		}
		
		public void silentlyLog() {
			Log.error(super.getMessage());
		}
		
		public void logAndInformUser() {
			silentlyLog();
		}
	}
	
	public static class IncompleteProgram extends ProgramControlError {
		private TextResource textResource;
		
		public IncompleteProgram() {
			super("Program is incomplete");
			
			// The text resource is fetched when the exception is created, so dialog text uses the
			// language pack active at that moment.
			textResource = LanguagePack.getTextResource();
		}

		public ErrorMessage unableToRunIncompleteProgram() {
			return new ErrorMessage(
					textResource.programNotCompleteTitle(),
	        		textResource.programNotCompleteMessage(),
	        		textResource.programNotCompleteSuggestion());
		}
		
		public void logAndInformUser() {
			LegacyURDialogCreator.showErrorDialog(unableToRunIncompleteProgram());
			silentlyLog();
		}
		
	}
	
	/**
	 * Only logged; no dialog is shown for a missing program.
	 */
	public static class MissingProgram extends ProgramControlError {
		public MissingProgram() {
			super("Dashboard does not have a program");
		}
		
		public void logAndInformUser() {
			silentlyLog();
		}
	}
	
	public static class DisconnectedFromController extends ProgramControlError {
		private TextResource textResource;
		
		public DisconnectedFromController() {
			super("Not connected to controller");
			
			textResource = LanguagePack.getTextResource();
		}
		
		private ErrorMessage controllerIsCurrentlyNotRunning() {
			return new ErrorMessage(
					textResource.Error(),
					textResource.notConnectedToControllerPleaseRestartController());
		}
		
		/**
		 * Shows the not-connected error dialog, then logs.
		 */
		public void logAndInformUser() {
			LegacyURDialogCreator.showErrorDialog(controllerIsCurrentlyNotRunning());
			silentlyLog();
		}
	}
}
