/*
 * Asks whether a new installation should keep or reset the current safety settings, and then
 * creates it. Keeping creates it at once and asks about using it in the current program. Resetting
 * first requires the SAFETY password when one is defined, and nothing happens if login fails. Only
 * after that does the reset build the installation, inside a SwingWorker under a progress monitor
 * with the loading flag set around the creation.
 */
package gui.polyscope.setup;

import com.ur.i18n.TextResource;
import com.ur.polyscope.driver.api.dialog.DialogWithName;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.security.GoToEnterPassword;
import com.ur.polyscope.security.PasswordLoginListener;
import com.ur.polyscope.security.PasswordManager;
import com.ur.swing.dialog.ConfirmationDialogCreator;
import com.ur.swing.dialog.ConfirmationDialogListener;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.taskprogress.TaskMonitor;
import com.ur.util.concurrent.SequentialTask;
import com.ur.util.logging.Log;

import gui.tools.dialogs.DialogInputStrategy;

import javax.inject.Inject;
import javax.swing.SwingWorker;

/**
 * Creates and displays a confirmation dialog for letting the user choose how
 * they wish to create a new installation.
 *
 */
public class RequestCreationTypeFromUser {
	private final PasswordManager passwordManager;
	private final GoToEnterPassword enterPassword;
	private final ConfirmationDialogCreator confirmationDialogCreator;
	private final TextResource textResource;
	private final TaskMonitor taskMonitor;
	private final InstallationLoadingContext installationLoadingContext;

	@Inject
	public RequestCreationTypeFromUser(PasswordManager passwordManager, GoToEnterPassword enterPassword, ConfirmationDialogCreator confirmationDialogCreator, TextResource textResource, TaskMonitor taskMonitor, InstallationLoadingContext installationLoadingContext) {
		this.passwordManager = passwordManager;
		this.enterPassword = enterPassword;
		this.confirmationDialogCreator = confirmationDialogCreator;
		this.textResource = textResource;
		this.taskMonitor = taskMonitor;
		this.installationLoadingContext = installationLoadingContext;
	}

	/**
	 * Show dialog asking the user to create a new installation keeping or
	 * resetting the safety settings.
	 */
	public void showKeepSafetyDialog(UseInstallationInCurrentProgramDialogCreator dialogCreator, NewInstallationCreator newInstallationCreator) {
		ConfirmationDialogListener listener = new ConfirmationDialogListener() {
			@Override
			public void onOkClicked() {
				// The OK button carries the "keep" option text, so OK creates the installation
				// with the current safety settings.
				newInstallationCreator.createNewInstallationWithCurrentSafety();
				dialogCreator.askToUseInstallationInCurrentProgram();
			}
			@Override
			public void onCancelClicked() {
				// Cancel carries the "reset" option, which goes through the password check before
				// any creation.
				requestLogin(dialogCreator, newInstallationCreator);
			}
		};
		confirmationDialogCreator.showConfirmationDialog(confirmInstallationSafety(), listener);
	}

	private void requestLogin(UseInstallationInCurrentProgramDialogCreator dialogCreator, NewInstallationCreator newInstallationCreator) {
		if (passwordManager.isPasswordDefined(PasswordManager.Lock.SAFETY)) {
			Log.info("Requesting SAFETY password");
			enterPassword.requestPassword(PasswordManager.Lock.SAFETY, new PasswordLoginListener() {
				@Override
				public void onLoginSuccess() {
					createNewInstallationAndShowDialog(dialogCreator, newInstallationCreator);
				}
				// A failed login is ignored, so no installation is created and no dialog follows.
				@Override
				public void onLoginFailure() { }
			});
		}
		else {
			Log.info("Creating installation without SAFETY password");
			createNewInstallationAndShowDialog(dialogCreator, newInstallationCreator);
		}
	}

	private ConfirmationMessage confirmInstallationSafety() {
		ConfirmationMessage message = new ConfirmationMessage(
				DialogWithName.NEW_INSTALLATION_SAFETY_CONFIGURATION.getName(), textResource.newInstallationDialogTitle(),
				textResource.newInstallationDialogDescription(),
				textResource.newInstallationDialogOptionKeep(),
				textResource.newInstallationDialogOptionReset());

		// The key under which this confirmation dialog can be suppressed.
		message.setSuppressKey("suppressDialogConfirmNewInstallation");
		return message;
	}

	private void createNewInstallationAndShowDialog(UseInstallationInCurrentProgramDialogCreator dialogCreator, NewInstallationCreator newInstallationCreator) {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() {
				// Create the installation in a background thread while progress is shown.
				new DialogInputStrategy().runWithProgress(taskMonitor, new SequentialTask(textResource.confirmUnsavedInstallationChangesCreateAction(), false) {
					@Override
					public void run() {
						// The loading flag is raised only for the duration of
						// createNewInstallation.
						installationLoadingContext.setLoading(true);
						newInstallationCreator.createNewInstallation();
						installationLoadingContext.setLoading(false);
						// The program question is asked after creation finishes, within the same
						// progress task.
						dialogCreator.askToUseInstallationInCurrentProgram();
					}
				});
				return null;
			}
		};
		worker.execute();
	}
}
