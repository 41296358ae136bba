/*
 * Gives a static facade over ProgramControl and ProgramHolder for loading, playing, pausing,
 * stepping, resuming and stopping the current robot program. It also keeps the program state in
 * step with robot status. Dependencies arrive through static injection setters.
 * setFlipManagerToHandleAutoMove must come after them, because it registers the internal
 * UpdateProgramState listener, and that listener uses programControl at once. The listener turns
 * robot state, message and socket events into PLAYING, PAUSED, STOPPED or PROHIBITED. It writes
 * the result into ProgramControl and sends the old/new pair to ProgramStateListener subscribers.
 * Action results pass through handleProgramActionResult, which may request an auto-move through
 * the flip manager.
 */
package gui.polyscope;

import com.ur.i18n.TextResource;
import com.ur.lang.StringUtils;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageListener;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.requirements.RunningRobotRequirement;
import com.ur.move.automove.AutoMoveActionResult;
import com.ur.polyscope.controllerinterface.ControllerSocketListener;
import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.polyscope.program.ProgramHolder;
import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.viewfacade.program.ProgramActionResult;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.swing.FlipManager;
import com.ur.util.Waiting;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.program.ProgramControl;

import gui.program.ProgramRootNode;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DashBoard {
	/**
	 * Epsilon passed to autoMoveToStart and to playProgram on the normal play path.
	 */
	private static final double AUTOMATIC_MOVE_EPSILON = 0.005;
	/**
	 * Epsilon passed to playProgram only by playNoDialogs.
	 */
	private static final double AUTOMATIC_MOVE_EPSILON_WHEN_NO_DIALOGS = 0.8;
	private static final Logger LOG = LogFactory.createLogger(DashBoard.class);
	
	/**
	 * Used by handleProgramActionResult and requestForAutoMoveCardIfNeeded to check and report
	 * robot readiness. It is null until injected.
	 */
	private static RunningRobotRequirement runningRobotRequirement;
	
	@Inject
	private static TextResource textResource;
	
	public static boolean autoLoadingNoPopups = false;
	/**
	 * Kept apart from the ProgramControl state. Only UserProgramStateHandler writes it, and it
	 * starts as STOPPED.
	 */
	private static ProgramState userProgramState = ProgramState.STOPPED;
	private static ProgramControl programControl;
	private static FlipManager flipManager;
	private static ProgramHolder programHolder;
	
	@SuppressWarnings("unused")
	protected DashBoard() {
		
	}
	
	@Inject
	public static void setProgramControl(ProgramControl programControl) {
		DashBoard.programControl = programControl;
	}
	
	@Inject
	public static void setProgramHolder(ProgramHolder programHolder) {
		DashBoard.programHolder = programHolder;
	}
	
	@Inject
	public static void setRunningRobotRequirement(RunningRobotRequirement runningRobotRequirement) {
		DashBoard.runningRobotRequirement = runningRobotRequirement;
	}
	
	/**
	 * Stores the flip manager used for auto-move requests, then starts listening for robot events.
	 * Each call creates and registers a new UpdateProgramState instance.
	 */
	public static void setFlipManagerToHandleAutoMove(FlipManager flipManager) {
		DashBoard.flipManager = flipManager;
		startDashBoard();
	}
	
	
	private static void startDashBoard() {
		UpdateProgramState listener = new UpdateProgramState(); 
		// The same instance is registered under all three listener types, with DashBoard.class as
		// the owner key.
		EventNotificationService.register(DashBoard.class, RobotStateListener.class, listener);
		EventNotificationService.register(DashBoard.class, ControllerSocketListener.class, listener);
		EventNotificationService.register(DashBoard.class, RobotMessageListener.class, listener);
	}
	
	@Deprecated
	public static ProgramRootNode getProgram() {
		// Throws ClassCastException if the holder contains a program that is not a
		// ProgramRootNode.
		return (ProgramRootNode)programHolder.getProgram();
	}
	
	/**
	 * Does nothing when this same instance is already held. Otherwise it stops any held program,
	 * ignoring whether the stop worked. It sends CLEANUP_CONTRIBUTION_VIEWS only when clearing to
	 * null. It then wraps the swap in PRE_NEW_PROGRAM and POST_NEW_PROGRAM, so listeners see the
	 * old program before and the new one after.
	 */
	public static void setProgram(ProgramRootNode program) {
		if (program != programHolder.getProgram()) {
			if (programHolder.getProgram() != null) {
				stopProgram();
			}
			
			if (program == null) {
				EventNotificationService.notify(ProgramEventListener.class, ProgramEventType.notificationStrategy(ProgramEventType.CLEANUP_CONTRIBUTION_VIEWS));
			}
	
			EventNotificationService.notify(ProgramEventListener.class, ProgramEventType.notificationStrategy(ProgramEventType.PRE_NEW_PROGRAM));
			programHolder.setProgram(program);
			EventNotificationService.notify(ProgramEventListener.class, ProgramEventType.notificationStrategy(ProgramEventType.POST_NEW_PROGRAM));
		}
	}
	
	/**
	 * Returns the state last reported by UserProgramStateHandler, not the controller-tracked state
	 * from getProgramState.
	 */
	public static ProgramState getUserProgramState() {
		return userProgramState;
	}

	
	public static ProgramState getProgramState() {
		return programControl.getProgramState();
	}
	

	/**
	 * Sends the current state with equal old and new values, so listeners can resynchronise
	 * without any state change.
	 */
	public static void fanOutProgramState() {
		ProgramState currentState = programControl.getProgramState();
		notifyProgramStateChanged(currentState, currentState);
	}
	
	/**
	 * Returns true only for SUCCESS. Any other result, or any exception, gives false; an exception
	 * is also logged as a warning.
	 */
	public static boolean stopProgram() {
		try {
			if (programControl.stopProgram() == ProgramActionResult.SUCCESS) {
				return true;
			} else {
				return false;
			}
		} catch(Exception e) {
			LOG.warn("Stop program failed");
			return false;
		}
	}
	
	/**
	 * Same contract as stopProgram, applied to the program from getProgram.
	 */
	public static boolean pauseProgram() { 	
		try {
			if (programControl.pauseProgram(getProgram()) == ProgramActionResult.SUCCESS) {
				return true;
			} else {
				return false;
			}
		} catch(Exception e) {
			LOG.warn("Pause program failed");
			return false;
		}
	}
	
	/**
	 * A ProgramControlError is logged and shown to the user. Other exceptions are swallowed
	 * without logging. Both return false. A returned result goes through
	 * handleProgramActionResult, so it may raise an auto-move request.
	 */
	public static boolean resume() {
		try {
			ProgramActionResult result = programControl.resumeProgram(getProgram());
			return handleProgramActionResult(result);
		} catch (ProgramControl.ProgramControlError e) {
			e.logAndInformUser();
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * Failures are only logged. A missing program gets its own message, separate from other
	 * errors.
	 */
	public static void rewindProgram() {
		try {
			programControl.rewindProgram(getProgram());
		} catch (ProgramControl.MissingProgram mp) {
			LOG.warn("No program to rewind");
		} catch (Exception e) {
			LOG.warn("Could not rewind program");
		}
	}

	public static boolean canStopProgram() {
		return programControl.canStopProgram();
	}
	
	
	/**
	 * An IncompleteProgram exception still counts as runnable. MissingProgram is logged at info
	 * level, other errors as warnings, and both give false.
	 */
	public static boolean canRunProgram() {
		try {
			if (programControl.canRunProgram(getProgram()) == ProgramActionResult.SUCCESS) {
				return true;
			}
		} catch (ProgramControl.IncompleteProgram ip) {
			return true;
		} catch (ProgramControl.MissingProgram mp) {
			LOG.info("Cannot run program: " + mp.getMessage());
		} catch (Exception e) {
			LOG.warn("Failed check if can run program");
		}
		return false;
	}
	

	/**
	 * As canRunProgram, except MissingProgram is not handled on its own and is logged like any
	 * other failure.
	 */
	public static boolean canStepProgram() {
		try {
			if (programControl.canStepProgram(getProgram()) == ProgramActionResult.SUCCESS) {
					return true;
			}
		} catch (ProgramControl.IncompleteProgram ip) {
			return true;
		} catch (Exception e) {
			LOG.warn("Failed check if can step program");
		}
	return false;
	}
	
	/**
	 * Unlike resume, only ProgramControlError is caught, so other exceptions propagate to the
	 * caller. The boolean from handleProgramActionResult is discarded.
	 */
	public static void stepProgram() {
		try {
			ProgramActionResult result = programControl.stepProgram(getProgram());
			handleProgramActionResult(result);
		} catch (ProgramControl.ProgramControlError e) {
			e.logAndInformUser();
		}
	}
	
	
	/**
	 * Same as autoMoveAndPlayOrResume, but a ProgramControlError is logged silently instead of
	 * shown to the user.
	 */
	public static void slowlyMoveToStartAndPlayOrResume() {
		try {
			autoMoveAndPlayOrResume();
		} catch (ProgramControl.ProgramControlError e) {
			e.silentlyLog();
		}
	}
	
	/**
	 * Returns quietly unless canRunProgram gives SUCCESS. A paused program is resumed on the
	 * calling thread, and its result is not examined. Otherwise a worker thread moves the robot to
	 * the start and then calls play, so the caller never blocks on the move.
	 */
	public static void autoMoveAndPlayOrResume() {
		if (programControl.canRunProgram(getProgram()) != ProgramActionResult.SUCCESS) {
			return;
		}
		
		if (getProgramState() == ProgramState.PAUSED) {		
			programControl.resumeProgram(getProgram());
		} else {
			// play starts only after autoMoveToStartAutomatically has returned on this same
			// thread.
			new Thread(() -> {
				autoMoveToStartAutomatically();
				boolean resultOfPlay = play();
				LOG.debug("Play program status after Automove" + resultOfPlay);
			}, "autoMoveToStartThread"
			).start();
		}
	}
	
	private static void autoMoveToStartAutomatically() {
		// Uses the first joint position vector ProgramControl finds in the program as the
		// auto-move target.
		JointPositionVector startPosition = programControl.getFirstAvailableJointPositionVector(getProgram());
		programControl.autoMoveToStart(startPosition, AUTOMATIC_MOVE_EPSILON);
	}
	
	public static boolean play() {
		try {
			ProgramActionResult result = programControl.playProgram(getProgram(), AUTOMATIC_MOVE_EPSILON);
			return handleProgramActionResult(result);
		} catch (ProgramControl.ProgramControlError e) {
			e.logAndInformUser();
			return false;
		}
	}
	
	/**
	 * Skips handleProgramActionResult, so no auto-move request or readiness notification happens;
	 * the raw result is returned.
	 */
	public static ProgramActionResult playNoDialogs() {
		return programControl.playProgram(getProgram(), AUTOMATIC_MOVE_EPSILON_WHEN_NO_DIALOGS);
	}
	
	/**
	 * Side effects run first: a readiness check for BAD_ROBOT_STATE, then either an auto-move
	 * request or another readiness check, then a warning for ALREADY_PLAYING_PROGRAM. Only SUCCESS
	 * returns true.
	 */
	private static boolean handleProgramActionResult(ProgramActionResult result) {
		if (result == ProgramActionResult.BAD_ROBOT_STATE) {
			runningRobotRequirement.checkAndNotify();
		}
		requestForAutoMoveCardIfNeeded(result);

		if (result == ProgramActionResult.ALREADY_PLAYING_PROGRAM) {
			LOG.warn("Robot is running program");
		}

		if(result == ProgramActionResult.SUCCESS) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A result of type AutoMoveActionResult is asked to request a move through flipManager, which
	 * is null until setFlipManagerToHandleAutoMove has run. Every other result, SUCCESS included,
	 * triggers runningRobotRequirement.checkAndNotify.
	 */
	private static void requestForAutoMoveCardIfNeeded(ProgramActionResult result) {
		if (result instanceof AutoMoveActionResult) {
			AutoMoveActionResult needToAutoMoveRobot = (AutoMoveActionResult) result;
			needToAutoMoveRobot.requestToMoveTo(
								 flipManager
							   );
		} else {
			runningRobotRequirement.checkAndNotify();
		}
	}
	
	
	private static void notifyProgramStateChanged(ProgramState from, ProgramState to) {
		EventNotificationService.notify(ProgramStateListener.class, listener -> listener.programStateChanged(from, to));
	}
	
	/**
	 * The instance methods below delegate to the static ones, so an injected DashBoard instance
	 * can drive the same shared state.
	 */
	public void setMainProgram(ProgramRootNode program) {
		setProgram(program);
	}
	
	
	/**
	 * Exceptions from playNoDialogs are logged and give false, as does any result other than
	 * SUCCESS.
	 */
	public boolean playRobotProgramNoDialogs() {
		try {
			if (playNoDialogs() == ProgramActionResult.SUCCESS) {
					return true;
			} else {
					return false;
			}
		} catch(Exception e) {
			LOG.warn("Play program failed");
			return false;
		}
	}
	
	
	public boolean stopRobotProgram() {
		return stopProgram();
	}
	
	
	public boolean pauseRobotProgram() {
		return pauseProgram();
	}
	
	/**
	 * Polling conditions for Waiting. Each one compares getProgramState with a single target state
	 * on every check.
	 */
	public static class ProgramIsPaused implements Waiting.ItHappens {
		@Override
		public boolean itHappened() {
			if (getProgramState() == ProgramState.PAUSED) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	public static class ProgramIsPlaying implements Waiting.ItHappens {
		@Override
		public boolean itHappened() {
			if (getProgramState() == ProgramState.PLAYING) {
				return true;
			} else {
				return false;
			}
		}
		
	}
	
	public static class ProgramIsStopped implements Waiting.ItHappens {
		@Override
		public boolean itHappened() {
			if (getProgramState() == ProgramState.STOPPED) {
				return true;
			} else {
				return false;
			}
		}
	}


	/**
	 * Turns robot events into program states. It keeps the previous RobotState because
	 * isProgramExecuting asks whether the program was running in the prior update.
	 */
	private static class UpdateProgramState implements RobotStateListener, RobotMessageListener, ControllerSocketListener {

		/**
		 * Stored as a clone of the previous non-recovery RobotState. It is null until the first
		 * such update, which only primes it and changes no state.
		 */
		private RobotState secondToLatest;
		
		@Override
		public void updateRobotState(RobotState rs) {			
			
			// Recovery safety mode forces PROHIBITED and leaves the stored previous state
			// untouched.
			if (rs.masterSafetyState == SafetyMode.RECOVERY) {
				setProgramState(ProgramState.PROHIBITED);
			} else {
				if (secondToLatest == null){
					secondToLatest = rs.clone();
				} else {
					
					// Example: previously running, now paused at speedFraction 0.
					// isProgramExecuting is false, so the PAUSED branch runs. If the previous
					// update was not running but this one is running, unpaused and in RUNNING
					// mode, no branch matches and the state waits for the next update.
					if (isProgramExecuting(rs) && isRobotRunning(rs)) {
						handlePossibleIncognitoState(rs); 
					} else if (rs.programPaused) {
						setProgramState(ProgramState.PAUSED);  
					} else if (!rs.programRunning || !isRobotRunning(rs)) {
						setProgramState(ProgramState.STOPPED);
					}

					// Replaced only after evaluation, so the next update compares against this
					// one.
					secondToLatest = rs.clone();
				
				}
			}
			
		}

		/**
		 * A program named inkognito, in any letter case, counts as STOPPED. Otherwise the flags
		 * are checked in order: neither running nor paused gives STOPPED, paused gives PAUSED, and
		 * anything else gives PLAYING.
		 */
		private void handlePossibleIncognitoState(RobotState rs) {
			if(isIncognito(rs)) {
				setProgramState(ProgramState.STOPPED);
			} else if (!rs.programRunning && !rs.programPaused) {
				setProgramState(ProgramState.STOPPED);
			} else if (rs.programPaused) {
				setProgramState(ProgramState.PAUSED);
			} else {
				setProgramState(ProgramState.PLAYING);
			}
		}

		private boolean isIncognito(RobotState rs) {
			return "inkognito".equalsIgnoreCase(rs.getCurrentProgramName());
		}

		private boolean isRobotRunning(RobotState rs) {
			if (rs.robotMode == RobotMode.RUNNING) {
				return true;
			} else {
				return false;
			}
		}

		private boolean isProgramExecuting(RobotState rs) {
			// True when the previous update had the program running and the current one is either
			// not paused or still has a positive speedFraction.
			if (secondToLatest.programRunning && (!rs.programPaused || rs.speedFraction > 0.0)) {
				return true;
			} else {
				return false;
			}
		}

		
		@Override
		public void handleRobotMessage(RobotMessage rm) {
			// Only SAFETY_MODE messages with RECOVERY change state. Once recovery ends, the next
			// robot state update sets the state again.
			if (rm.type == RobotMessageType.SAFETY_MODE) {
				SafetyMode safetyMode = rm.safetyMode;
				if (safetyMode == SafetyMode.RECOVERY) {
					setProgramState(ProgramState.PROHIBITED);
				} 
			}
		}

		@Override
		public void socketEvent(boolean connected) {
			// A disconnect goes through the change check in setProgramState. A reconnect forces a
			// STOPPED broadcast even if the state is already STOPPED.
			if (!connected) {
				setProgramState(ProgramState.STOPPED);
			} else {
				setStopProgramStateForced();
			}
			
		}

		private void setStopProgramStateForced() {
			// Clears programRunning on the object returned by getLatestRobotState. It sends
			// STOPPED to STOPPED to listeners without writing to ProgramControl.
			RobotState.getLatestRobotState().programRunning = false;
			notifyProgramStateChanged(ProgramState.STOPPED, ProgramState.STOPPED);
		}
		
		/**
		 * Writes to ProgramControl and notifies only when the state differs, so repeated identical
		 * updates stay silent.
		 */
		private void setProgramState(ProgramState programState) {
			ProgramState oldState = getProgramState();
			if (oldState != programState) {
				programControl.setProgramState(programState);
				notifyProgramStateChanged(oldState, programState);
			}			
		}
	}


	/**
	 * Records the program state reported for a named program in userProgramState. It accepts the
	 * state only when the name matches the loaded program's script name.
	 */
	public static final class UserProgramStateHandler {
		
		private UserProgramStateHandler() {
			
		}
		
		public static void handleRobotMessage(ProgramState programState, String programName) {
			// The checks are ordered so equals runs only when a program is loaded and the name is
			// not blank. Example: loaded script "pick" and a PLAYING report for "place" gives
			// STOPPED.
			if ((StringUtils.isNullOrOnlyWhitespace(programName) || getProgram() == null) || !programName.equals(getProgram().getScriptName())) {
				LOG.info("Dashboard setting programstate to \"Stopped\" since programName \"" + programName + "\" was not recognized");
				userProgramState = ProgramState.STOPPED;
			} else {
				LOG.info("Dashboard setting programstate to \"" + programState + "\" for program \"" + programName + "\"");
				userProgramState = programState;
			}
		}
	}
}
