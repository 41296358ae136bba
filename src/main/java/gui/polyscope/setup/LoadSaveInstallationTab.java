/*
 * Provides the installation setup tab for saving, saving under a new name, loading or creating a
 * robot installation, and shows the current file's path relative to the programs directory.
 * Installation event listeners drive the Save button's enabled state, and code elsewhere reads
 * that state as the "unsaved changes" flag before a load or create. Save As only fills a pending
 * FileContainer; the next update(), which enter() runs first, validates that file, saves to it and
 * refreshes the shown name. enter() vetoes robot-mode-change messages, and exit() cancels that
 * veto unless a load, Save As or loaded event set one of the two flags during the visit.
 */
package gui.polyscope.setup;

import com.ur.disk.Directories;
import com.ur.i18n.TextResource;
import com.ur.polyscope.filemanager.FileContainer;
import com.ur.polyscope.filemanager.FileTypePersistence;
import com.ur.polyscope.initializerobot.veto.VetoListener;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationListener;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.viewfacade.lang.Errorable;
import com.ur.polyscope.viewfacade.lang.ErrorablePanel;
import com.ur.polyscope.viewfacade.safety.RobotInstallationPersistenceService;
import com.ur.polyscope.viewfacade.safety.SafetySettingsComparator;
import com.ur.resources.ViewImageResource;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.installation.InstallationLoadingCardPanel;
import com.ur.view.installation.filemanager.RobotInstallationFileManagerConfiguration;

import gui.installation.RobotInstallationLookupService;
import gui.tools.ConfirmationMessageProvider;
import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;
import gui.tools.URFileUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class LoadSaveInstallationTab extends InstallationLoadingCardPanel implements UseInstallationInCurrentProgramDialogCreator {

	/**
	 * Passed to isOkToLoadOrCreateRobotInstallation to pick the load or the create wording of the
	 * unsaved-changes confirmation.
	 */
	private static final boolean LOAD_INSTALLATION = true;
	private static final boolean CREATE_INSTALLATION = false;
	/**
	 * Fixed pixel height of the safety-error label row in the load/new panel's vertical layout.
	 */
	private static final int ERROR_MESSAGE_HEIGHT = 35;

	private final FileTypePersistence filePersistence;
	private final RobotInstallationLookupService installationLookupService;
	/**
	 * Used only by the New button, which hands this tab to it as the dialog creator.
	 */
	private NewInstallationCreator newInstallationCreator;
	/**
	 * Pending Save As target: set by the Save As button, then consumed and cleared by update()
	 * whether the save succeeds, fails or the filename is rejected.
	 */
	private FileContainer saveInstallationFileContainer;
	private final ViewContext viewContext;
	private final RobotInstallationPersistenceService persistenceService;
	/**
	 * Must be set through setInstallationErrorable before enter() runs, because
	 * checkIfInstallationIsInvalid reads its status with no null check.
	 */
	private Errorable installationErrorable;
	/**
	 * True once an installation has been loaded during this visit; exit() skips cancelling the
	 * veto when it is set.
	 */
	private boolean installationLoaded;
	/**
	 * Set by Load, Save As or a loaded event, and reset at the end of enter(), so only actions
	 * taken during the current visit keep the veto active after exit.
	 */
	private boolean ignoreCancelVetoWhenExiting;

	@Inject
	LoadSaveInstallationTab(FileTypePersistence filePersistence,
							RobotInstallationSite installationSite,
							RobotInstallationLookupService installationLookupService,
							ViewContext viewContext,
							NewInstallationCreator newInstallationCreator,
							SafetySettingsComparator safetySettingsComparator,
							InstallationLoadingContext installationLoadingContext,
							RobotInstallationPersistenceService persistenceService,
							ErrorablePanel errorablePanel, EventManager eventManager) {
		super(filePersistence, installationSite, installationLookupService, safetySettingsComparator, installationLoadingContext,
			  viewContext.getTextResource(TextResource.class), errorablePanel, eventManager);
		this.viewContext = viewContext;
		this.filePersistence = filePersistence;
		this.installationLookupService = installationLookupService;
		this.newInstallationCreator = newInstallationCreator;
		this.persistenceService = persistenceService;
		// Must run before everything below, because configureTitle, finalizeComponents and
		// setButton all use components that initComponents creates.
		initComponents();
		assignHelpIds();
		// Any CHANGED installation event disables Save, unlike the modified callback below, which
		// enables it.
		EventNotificationService.register(LoadSaveInstallationTab.this, InstallationListener.class, (InstallationListener) event -> {
			if (event.getType() == InstallationListener.EventType.CHANGED) {
				disableSaveButton();
			}
		});

		Font font = viewContext.getFontFactory().getRelativeFont(URFontFactory.Size.MEDIUM);
		configureTitle(font, northPanel);

		// Replaces the placeholder texts set in initComponents ("<EXPLANATION>", "<New>", "Save
		// As...") with localized strings.
		finalizeComponents();

		// Save starts disabled because nothing has been modified yet; only installationModified
		// turns it on.
		setButton(saveButton, false);

		EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {
			@Override public void installationModified() {
				Log.trace("Modified installation " + lookupService.getInstallation());
				enableSaveButton();
			}

			@Override public void installationSaved() {
				Log.trace("Saving installation " + lookupService.getInstallation());
				setButton(saveButton, false);
			}

			@Override public void installationLoaded(Installation installation) {
				Log.trace("Loaded installation " + lookupService.getInstallation());
				setButton(saveButton, false);
				// A load counts as leaving the tab on purpose, so both flags are set and exit()
				// will not cancel the robot-mode veto.
				ignoreCancelVetoWhenExiting = true;
				installationLoaded = true;
				updateInstallationFilename();
			}
		});
	}

	/**
	 * Should be done on the EDT
	 */
	private void setButton(JButton someButton, boolean enabledState) {
		// Hands the change to SwingUtil.invokeLater instead of setting it inline, which keeps the
		// EDT requirement for callers on other threads, such as the event listeners.
		SwingUtil.invokeLater(() -> someButton.setEnabled(enabledState));
	}

	private void enableSaveButton() {
		setButton(saveButton, true);
		// The displayed filename is refreshed only while the tab is visible; enter() refreshes it
		// through update() in any case.
		if (isShowing())
			updateInstallationFilename();
	}

	private void disableSaveButton() {
		setButton(saveButton, false);
	}

	public void setInstallationErrorable(Errorable installationErrorable) {
		this.installationErrorable = installationErrorable;
	}

	private void finalizeComponents() {
		TextResource textResource = viewContext.getTextResource(TextResource.class);
		saveAsButton.setText(textResource.saveAs() + "...");
		titleLabel.setText(textResource.installationLoadSaveTitle());
		explanationLabel.setText(textResource.installationLoadSaveExplanation());
		newButton.setText(textResource.createNew());
	}

	private void assignHelpIds() {
		viewContext.getHelpIdAssigner().assignHelpId(this, "gui:installation_loadsave");
	}

	/**
	 * The order matters: update() first completes any pending Save As and refreshes the name, then
	 * the safety check may disable both save buttons and show the error label.
	 */
	@Override public void enter(Object programToLoad) {
		installationLoaded = false;
		update();
		checkIfInstallationIsInvalid();

		// Every registered VetoListener is asked to hold back robot-mode-change messages while
		// this tab is shown.
		EventNotificationService.notify(VetoListener.class, given -> given.veto(LoadSaveInstallationTab.class,
				VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES));
		ignoreCancelVetoWhenExiting = false;
	}

	@Override public Object exit() {
		// The veto is cancelled only when the user leaves without loading, saving as or receiving
		// a loaded event; informVetoCancelled runs once for each notified listener.
		if (!installationLoaded && !ignoreCancelVetoWhenExiting) {
			EventNotificationService.notify(VetoListener.class, given -> {
				informVetoCancelled();
				given.cancelVeto(LoadSaveInstallationTab.class,
						VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES);
			});
		}
		return super.exit();
	}

	/**
	 * Inform the tab that a {@link VetoListener} has been asked to cancel
	 * exiting.
	 */
	public void informVetoCancelled() {
		installationLoaded = false;
	}

	/**
	 * Uses the given text as the dialog's title part, together with the generic unexpected-error
	 * explanation and suggestion.
	 */
	public ErrorMessage fatalUnknownException(String installationNameOrAsterisk) {
		TextResource textBundle = viewContext.getTextResource(TextResource.class);
		return new ErrorMessage(installationNameOrAsterisk, textBundle.anUnexpectedErrorOccurredExplanation(), textBundle.anUnexpectedErrorOccurredSuggestion());
	}

	/**
	 * Saves the installation to file.
	 */
	public void saveInstallation() {
		// The success flag is dropped here; failures have already been reported through an error
		// dialog.
		saveInstallationSucceeded();
	}

	private boolean saveInstallationSucceeded() {
		try {
			// Writes to whatever file the installation's PersistanceMetaData currently names, so
			// callers that change the target must set the metadata first.
			persistenceService.save(installationLookupService.getInstallation());
			return true;
		} catch (Exception ex) {
			// Any exception becomes a generic error dialog titled with the failed-to-save text,
			// and the caller receives false.
			LegacyURDialogCreator.showErrorDialog(fatalUnknownException(viewContext.getTextResource(TextResource.class).failedToSaveInstallation()));
			return false;
		}
	}

	/**
	 * Checks whether the safety config is valid so that a warning is shown in
	 * the installation tab that the config needs to be fixed in the Safety tab.
	 * Also disables the save buttons while the safety setup has errors.
	 */
	private void checkIfInstallationIsInvalid() {
		// Save As is re-enabled on every check and disabled only while the safety setup is in
		// ERROR; Save is only ever disabled here, never re-enabled.
		saveAsButton.setEnabled(true);
		if (installationErrorable.getStatus() == Errorable.Status.ERROR) {
			saveButton.setEnabled(false);
			saveAsButton.setEnabled(false);
			errorMessageForSave.setText(HTML.html(viewContext.getTextResource(TextResource.class).errorsInSafetySetup()));
			errorMessageForSave.setIcon(ViewImageResource.formError());
		} else {
			errorMessageForSave.setText("");
			errorMessageForSave.setIcon(null);
		}
	}

	public void update() {
		try {
			// A null container or a container with no file means no Save As is pending, so only
			// the filename refresh runs.
			if (saveInstallationFileContainer != null && saveInstallationFileContainer.getFile() != null) {
				File installationFile = saveInstallationFileContainer.getFile();

				// A rejected name shows an error dialog, drops the pending container and returns
				// before the filename refresh.
				if (!URFileUtils.isFilenameValid(installationFile)) {
					Log.error("Could not save installation installationFile: \"" + installationFile.getPath());
					LegacyURDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().unableToSaveInstallationFile(installationFile.getPath()));
					saveInstallationFileContainer = null;
					return;
				}

				Installation installation = installationLookupService.getInstallation();
				// The previous metadata is kept so the installation can point back at its old file
				// if the save fails.
				PersistanceMetaData previousMetaData = installation.getMetaData(PersistanceMetaData.class);
				PersistanceMetaData metaData = new PersistanceMetaData(installationFile);
				// The new metadata must be in place before saving, because the save writes to the
				// file the metadata names.
				installation.setMetaData(metaData);
				if (saveInstallationSucceeded()) {
					askToUseInstallationInCurrentProgram();
				} else {
					installation.setMetaData(previousMetaData);
				}
				// Cleared after success or failure alike, so the next enter() does not save the
				// same file again.
				saveInstallationFileContainer = null;
			}
			updateInstallationFilename();
		} catch (Exception ex) {
			// Errors here are only logged, so a failed refresh leaves the previously shown name in
			// the field.
			Log.error("update in LoadSaveInstallationTab", ex);
		}
	}

	private void updateInstallationFilename() {
		final Installation installation = installationLookupService.getInstallation();
		final URI programsDirectoryAsURI = Directories.programs().toURI();
		// The shown name is built from fileWithoutExtension, not from file().
		final URI installationFileAsURI = installation.getMetaData(PersistanceMetaData.class).fileWithoutExtension().toURI();
		// URI.relativize returns the file URI unchanged when the file is not under the programs
		// directory, so the full file URI string is shown in that case.
		final URI relativizedFilePathAsURI = programsDirectoryAsURI.relativize(installationFileAsURI);
		try {
			// URLDecoder turns '+' into a space, so literal pluses are escaped first; for example,
			// "sub/a%20b+c" becomes "sub/a%20b%2Bc" and decodes to "sub/a b+c".
			installationNameTextField.setText(URLDecoder.decode(relativizedFilePathAsURI.toString().replace("+", "%2B"), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plain Save keeps the installation's current file and does not touch its metadata.
	 */
	private void saveRobotInstallation() {
		if (saveInstallationSucceeded()) {
			askToUseInstallationInCurrentProgram();
		}
	}

	private boolean isOkToLoadOrCreateRobotInstallation(boolean load) {
		ConfirmationMessageProvider confirmationMessage = LanguagePack.getConfirmationMessages();
		ConfirmationMessage message = load ?
				confirmationMessage.confirmUnsavedInstallationChangesOnLoad() :
				confirmationMessage.confirmUnsavedInstallationChangesOnCreate();
		// The Save button's enabled state stands for unsaved changes: with it disabled, no dialog
		// is shown and the action goes ahead; with it enabled, anything but OK aborts.
		if (saveButton.isEnabled() && LegacyURDialogCreator.confirmMessageDialog(message) != DialogReturnValue.OK) {
			return false;
		}

		return true;
	}

	@Override public String toString() {
		return LoadSaveInstallationTab.class.getName();
	}

	private JPanel northPanel;
	private JLabel titleLabel;
	private JTextField installationNameTextField;
	private JButton saveAsButton;
	private JLabel explanationLabel;
	private JLabel errorMessageForSave;
	private JButton newButton;
	private JButton saveButton;

	/**
	 * Set as the component names of the New and Load buttons, so code elsewhere can find these
	 * buttons by name.
	 */
	public static final String NEW_INSTALLATION = "NewInstallation";
	public static final String LOAD_INSTALLATION_BUTTON = "loadbutton.LoadSaveInstallationTab";

	/**
	 * Builds the north title and explanation area and a three-row center grid: the save panel, the
	 * load/new panel with the error label, and an empty spacer panel.
	 */
	private void initComponents() {
		TextResource textResource = viewContext.getTextResource(TextResource.class);
		northPanel = new javax.swing.JPanel();
		titleLabel = new javax.swing.JLabel();
		explanationLabel = new javax.swing.JLabel();
		centerPanel = new javax.swing.JPanel();
		jPanel1 = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		installationNameTextField = new javax.swing.JTextField();
		saveButton = new javax.swing.JButton();
		saveAsButton = new javax.swing.JButton();
		jPanel3 = new javax.swing.JPanel();
		jLabel3 = new javax.swing.JLabel();
		loadButton = new javax.swing.JButton();
		loadButton.setName(LOAD_INSTALLATION_BUTTON);
		newButton = new javax.swing.JButton();
		newButton.setName(NEW_INSTALLATION);
		errorMessageForSave = new javax.swing.JLabel();
		jPanel2 = new javax.swing.JPanel();

		setLayout(new java.awt.BorderLayout());

		northPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		northPanel.setLayout(new java.awt.BorderLayout());

		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText(textResource.installationLoadSaveTitle());
		northPanel.add(titleLabel, BorderLayout.NORTH);

		explanationLabel.setHorizontalAlignment(SwingConstants.CENTER);
		explanationLabel.setText("<EXPLANATION>");
		northPanel.add(explanationLabel, BorderLayout.SOUTH);

		add(northPanel, BorderLayout.NORTH);

		// GridLayout gives each of the three rows the same height, whatever their preferred sizes.
		centerPanel.setLayout(new GridLayout(3, 1));

		jPanel1.setPreferredSize(new Dimension(483, 250));

		jLabel2.setText(textResource.saveTheCurrentInstallation());

		installationNameTextField.setEditable(false);
		installationNameTextField.setMinimumSize(new Dimension(120, 27));
		installationNameTextField.setPreferredSize(new Dimension(180, 28));
		// The field is read-only and shares the panel's background, so it reads as a label that
		// shows the current file.
		installationNameTextField.setBackground(this.getBackground());

		saveButton.setText(textResource.Save());
		saveButton.addActionListener(evt -> saveButtonActionPerformed());

		saveAsButton.setText("Save As...");
		saveAsButton.addActionListener(evt -> saveAsButtonActionPerformed());

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel1Layout.createSequentialGroup()
										.addGap(10, 10, 10)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(jLabel2)
														.addGroup(
																jPanel1Layout.createSequentialGroup()
																		.addComponent(saveButton)
																		.addPreferredGap(ComponentPlacement.RELATED)
																		.addComponent(saveAsButton))
														.addComponent(installationNameTextField,
																GroupLayout.PREFERRED_SIZE,
																291, GroupLayout.PREFERRED_SIZE))
										.addContainerGap(182, Short.MAX_VALUE)));
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel1Layout.createSequentialGroup()
										.addGap(25, 25, 25)
										.addComponent(jLabel2)
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addComponent(installationNameTextField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(saveButton)
														.addComponent(saveAsButton))
										.addContainerGap(75, Short.MAX_VALUE)));

		centerPanel.add(jPanel1);

		jPanel3.setPreferredSize(new Dimension(483, 76));

		jLabel3.setText(textResource.loadADifferentInstallationFile());
		jLabel3.setPreferredSize(new Dimension(300, 17));

		loadButton.setText(textResource.Load());
		loadButton.addActionListener(evt -> loadButtonActionPerformed());

		newButton.setText("<New>");
		newButton.addActionListener(evt -> newButtonActionPerformed());

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(
				jPanel3Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel3Layout.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel3Layout
														.createParallelGroup(Alignment.LEADING)
														.addGroup(
																jPanel3Layout
																		.createSequentialGroup()
																		.addGroup(
																				jPanel3Layout
																						.createParallelGroup(Alignment.LEADING)
																						.addComponent(
																								jLabel3,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)
																						.addGroup(
																								jPanel3Layout
																										.createSequentialGroup()
																										.addComponent(
																												loadButton)
																										.addPreferredGap(ComponentPlacement.RELATED)
																										.addComponent(newButton)))
																		.addGap(0, 159,
																				Short.MAX_VALUE))
														.addComponent(errorMessageForSave,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addContainerGap()));
		jPanel3Layout.setVerticalGroup(
				jPanel3Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel3Layout.createSequentialGroup()
										.addContainerGap()
										.addComponent(jLabel3, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18)
										.addGroup(
												jPanel3Layout.createParallelGroup(Alignment.BASELINE)
														.addComponent(loadButton)
														.addComponent(newButton))
										.addGap(18, 18, 18)
										.addComponent(errorMessageForSave,
												GroupLayout.PREFERRED_SIZE, ERROR_MESSAGE_HEIGHT, GroupLayout.PREFERRED_SIZE)
										.addContainerGap(73, Short.MAX_VALUE)));

		centerPanel.add(jPanel3);

		// jPanel2 holds no components; it only fills the grid's third row.
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
				jPanel2Layout.createParallelGroup(Alignment.LEADING)
						.addGap(0, 483, Short.MAX_VALUE));
		jPanel2Layout.setVerticalGroup(
				jPanel2Layout.createParallelGroup(Alignment.LEADING)
						.addGap(0, 192, Short.MAX_VALUE));

		centerPanel.add(jPanel2);

		add(centerPanel, BorderLayout.CENTER);
	}

	private JPanel centerPanel;
	private JPanel jPanel1;
	private JLabel jLabel2;
	private JPanel jPanel2;
	private JButton loadButton;
	private JPanel jPanel3;
	private JLabel jLabel3;

	private void loadButtonActionPerformed() {
		if (isOkToLoadOrCreateRobotInstallation(LOAD_INSTALLATION)) {
			// Set before loading so that leaving the tab during or after the load does not cancel
			// the robot-mode veto.
			ignoreCancelVetoWhenExiting = true;
			// Loading itself is inherited from the card panel; this tab adds only the confirmation
			// and the flag.
			performLoadRobotInstallation();
		}
	}

	private void saveButtonActionPerformed() {
		saveRobotInstallation();
	}

	private void saveAsButtonActionPerformed() {
		// A fresh container for each Save As; update() picks up whatever file the save dialog
		// leaves in it.
		saveInstallationFileContainer = new FileContainer();
		ignoreCancelVetoWhenExiting = true;
		// Preselects the installation's current file when there is one, and falls back to null
		// when the lookup service or the installation is missing.
		File file = installationLookupService != null &&
				  installationLookupService.getInstallation() != null
				  ? installationLookupService.getInstallation().getMetaData(PersistanceMetaData.class).file()
				  : null;

		saveInstallationFileContainer.setFile(file);
		// The ".installation" extension and the localized title are passed to the file manager for
		// the save dialog.
		filePersistence.saveFile(saveInstallationFileContainer, new RobotInstallationFileManagerConfiguration
				(viewContext.getTextResource(TextResource.class).saveRobotInstallationTitle()), ".installation");
	}

	private void newButtonActionPerformed() {
		if (isOkToLoadOrCreateRobotInstallation(CREATE_INSTALLATION)) {
			// The tab itself is the UseInstallationInCurrentProgramDialogCreator, so it is asked
			// about the current program after creation.
			newInstallationCreator.showKeepSafetyDialog(this);
		}
	}
}
