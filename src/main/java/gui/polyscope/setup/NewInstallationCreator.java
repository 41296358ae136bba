package gui.polyscope.setup;

public abstract class NewInstallationCreator {

	private final RequestCreationTypeFromUser requestCreationTypeFromUser;

	public NewInstallationCreator(RequestCreationTypeFromUser requestCreationTypeFromUser) {
		this.requestCreationTypeFromUser = requestCreationTypeFromUser;
	}

	protected abstract void createNewInstallation();
	protected abstract void createNewInstallationWithCurrentSafety();

	/**
	 * Show dialog asking the user to create a new installation keeping or
	 * resetting the safety settings.
	 */
	public void showKeepSafetyDialog(UseInstallationInCurrentProgramDialogCreator dialogCreator) {
		requestCreationTypeFromUser.showKeepSafetyDialog(dialogCreator, this);
	}
}
