/*
 * Builds safety mode dialog panels for protective stops, violations, emergency stops and recovery.
 * Each panel is made from a robot message and buttons created by the injected
 * SafetyDialogActionFactory, with labels taken from TextResource. Overloads that receive services
 * add buttons that act on the controller, the initialization service or the log. The overloads
 * without them attach no runnable of their own, and most of those give a single button.
 */
package gui.tools;

import com.ur.i18n.TextResource;
import com.ur.log.GoToLog;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.view.hmc.ControllerSocketSender;

import gui.tools.dialogs.SafetyModeDialog.SafetyDialogAction;
import gui.tools.dialogs.SafetyModeDialog.SafetyDialogActionFactory;
import gui.tools.dialogs.SafetyModeDialog.SafetyModeDialogPanel;

public class SafetyModeDialogPanelFactory {

	/**
	 * Creates every SafetyDialogAction used below and is the only state this factory holds.
	 */
	private final SafetyDialogActionFactory safetyDialogActionFactory;

	public SafetyModeDialogPanelFactory(SafetyDialogActionFactory safetyDialogActionFactory) {
		this.safetyDialogActionFactory = safetyDialogActionFactory;
	}

	public SafetyModeDialogPanel getProtectiveStopDialog(RobotMessage rm, TextResource textResource) {

		// Attached to the enable-robot button, so the protective-stop unlock is sent over the
		// controller socket when that action runs its runnable.
		Runnable performOnCloseAction = new Runnable() {
			@Override
			public void run() {
				ControllerSocketSender.sendUnlockProtectiveStop();
			}
		};

		SafetyDialogAction unlockButton = safetyDialogActionFactory.getDefaultRunnableAction(textResource.enableRobot(), performOnCloseAction);
		return new SafetyModeDialogPanel(rm, unlockButton);
	}

	public SafetyModeDialogPanel getSimulatedProtectiveStopDialog(RobotMessage rm, TextResource textResource) {
		// Simulated variant: same label, but no unlock runnable is attached, unlike
		// getProtectiveStopDialog.
		SafetyDialogAction unlockButton = safetyDialogActionFactory.getDefaultAction(textResource.enableRobot());
		return new SafetyModeDialogPanel(rm, unlockButton);
	}

	public SafetyModeDialogPanel getProtectiveStopDialog(RobotMessage rm, GoToLog logService, TextResource textResource) {

		Runnable performOnCloseAction = new Runnable() {
			@Override
			public void run() {
				ControllerSocketSender.sendUnlockProtectiveStop();
			}
		};

		SafetyDialogAction unlockButton = safetyDialogActionFactory.getDefaultRunnableAction(textResource.enableRobot(), performOnCloseAction);
		// Second button labelled saveLog, built from the same robot message and the given log
		// service.
		SafetyDialogAction logButton = safetyDialogActionFactory.getGoToLogServiceAction(textResource.saveLog(), rm, logService);

		return new SafetyModeDialogPanel(rm, unlockButton, logButton);
	}

	public SafetyModeDialogPanel getViolationDialog(RobotMessage rm, RobotInitializationService initializationService, GoToLog logService, TextResource textResource) {
		// The buttons are passed to the panel in the order initialize, log, cancel; getEStopDialog
		// below uses the same order.
		SafetyDialogAction initializeViolation = safetyDialogActionFactory.getDefaultRunnableAction(textResource.goToInitializationScreen(), getInitalizeRobotRunnable(initializationService));
		SafetyDialogAction cancelViolation = safetyDialogActionFactory.getAction(textResource.NotNow(), "SafetyModeDialog.CANCEL_BUTTON");
		SafetyDialogAction logViolation = safetyDialogActionFactory.getGoToLogServiceAction(textResource.saveLog(), rm, logService);

		return new SafetyModeDialogPanel(rm, initializeViolation, logViolation, cancelViolation);
	}

	public SafetyModeDialogPanel getViolationDialog(RobotMessage rm, TextResource textResource) {
		// Without an initialization service, the go-to-initialization label sits on a plain
		// default action, so no forced initialization is attached.
		SafetyDialogAction cancelViolation = safetyDialogActionFactory.getDefaultAction(textResource.goToInitializationScreen());
		return new SafetyModeDialogPanel(rm, cancelViolation);
	}

	public SafetyModeDialogPanel getEStopDialog(RobotMessage rm,
			RobotInitializationService initializationService, GoToLog goToLogService, TextResource textResource) {
		SafetyDialogAction initializeEstop = safetyDialogActionFactory.getDefaultRunnableAction(textResource.goToInitializationScreen(), getInitalizeRobotRunnable(initializationService));
		SafetyDialogAction cancelEstop = safetyDialogActionFactory.getAction(textResource.NotNow(), "SafetyModeDialog.CANCEL_BUTTON");
		SafetyDialogAction logEstop = safetyDialogActionFactory.getGoToLogServiceAction(textResource.saveLog(), rm, goToLogService);

		return new SafetyModeDialogPanel(rm, initializeEstop, logEstop, cancelEstop);
	}

	public SafetyModeDialogPanel getEStopDialog(RobotMessage rm, TextResource textResource) {
		SafetyDialogAction cancelEstop = safetyDialogActionFactory.getDefaultAction(textResource.goToInitializationScreen());
		return new SafetyModeDialogPanel(rm, cancelEstop);
	}

	public SafetyModeDialogPanel getRecoveryDialog(RobotMessage rm, TextResource textResource) {
		SafetyDialogAction recoveryOk = safetyDialogActionFactory.getDefaultAction(textResource.OK());
		return new SafetyModeDialogPanel(rm, recoveryOk);
	}

	/**
	 * The service is captured rather than called, so it must be non-null when the button's action
	 * runs, not merely when this runnable is built.
	 */
	public Runnable getInitalizeRobotRunnable(final RobotInitializationService initializationService) {
		Runnable initalizeRobotRunnable = new Runnable() {
			@Override
			public void run() {
				initializationService.forceInitializeRobotNow();
			}
		};
		return initalizeRobotRunnable;
	}
}
