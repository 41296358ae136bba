/*
 * Holds the single current installation and controls how it is replaced. setInstallation runs the
 * validators, pre-set handlers, disposal of the old instance, post-set handlers and listener
 * events in a fixed order, and always reports the load to InstallationModified.
 * loadDefaultInstallation reads default.installation from the programs directory; when reading or
 * validation fails, it moves the old files aside as ".problem" backups, creates, saves and sets a
 * fresh default. InstallationModified keeps the modified flag, which is set on modification events
 * and cleared on save or load.
 */
package gui.installation.services;

import com.ur.disk.Directories;
import com.ur.i18n.TextResource;
import com.ur.log.logentry.robotmessage.RobotMessageProducer;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationListener;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.domain.PostSetInstallation;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.installation.domain.SetInstallationValidator;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.viewfacade.safety.RobotInstallationPersistenceService;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;

import gui.installation.InitialInstallationComponentContribution;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.DashBoard;
import gui.tools.LegacyURDialogCreator;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class SingleRobotInstallationSite implements RobotInstallationSite {

    /**
     * All four names are resolved against Directories.programs(); the ".problem" names are where a
     * broken default and its variables are moved.
     */
    private static final String DEFAULT_INSTALLATION_FILE_NAME = "default.installation";
    private static final String DEFAULT_INSTALLATION_BACKUP_FILE_NAME = "default.installation.problem";
    private static final String DEFAULT_VARIABLES_FILE_NAME = "default.variables";
    private static final String DEFAULT_VARIABLE_BACKUP_FILE_NAME = "default.variables.problem";

    private final SetInstallationHandlers setInstallationHandlers;
    private final RobotInstallationLookupService robotInstallationLookupService;
    private final InstallationModified installationModified;
    private final RobotInstallationPersistenceService persistenceService;

    /**
     * Remains null until the first accepted setInstallation.
     */
    private Installation installation = null;
    /**
     * True only while setInstallation runs; the finally block resets it even when a validator
     * rejects.
     */
    private boolean isLoadingInstallation;
    private final Set<InitialInstallationComponentContribution> initialInstallationComponentContributions;
    private TextResource textResource;

    @Inject
    public SingleRobotInstallationSite(SetInstallationHandlers setInstallationHandlers,
                                       RobotInstallationLookupService robotInstallationLookupService, InstallationModified installationModified,
                                       RobotInstallationPersistenceService persistenceService,
                                       Set<InitialInstallationComponentContribution> initialInstallationComponentContributions, TextResource textResource) {
        this.setInstallationHandlers = setInstallationHandlers;
        this.robotInstallationLookupService = robotInstallationLookupService;
        this.installationModified = installationModified;
        this.persistenceService = persistenceService;
        this.initialInstallationComponentContributions = initialInstallationComponentContributions;
        this.textResource = textResource;
    }

    /**
     * The result starts false, the installation backup is OR-ed in and the variables backup AND-ed
     * in. So true needs default.installation to exist and be moved, plus a successful move of
     * default.variables if that file exists.
     */
    private static boolean backupDefaultInstallation() {
        boolean result = false;
        File originalInstallationFile = new File(Directories.programs(), DEFAULT_INSTALLATION_FILE_NAME);
        File originalVariablesFile = new File(Directories.programs(), DEFAULT_VARIABLES_FILE_NAME);

        if (originalInstallationFile.exists()) {
            File installationBackupFile = new File(Directories.programs(), DEFAULT_INSTALLATION_BACKUP_FILE_NAME);
            result |= backupFile(originalInstallationFile, installationBackupFile);
        }

        if (originalVariablesFile.exists()) {
            File variablesBackupFile = new File(Directories.programs(), DEFAULT_VARIABLE_BACKUP_FILE_NAME);
            result &= backupFile(originalVariablesFile, variablesBackupFile);
        }
        return result;
    }

    /**
     * A failed rename is retried only when the backup already exists; that stale backup is deleted
     * first. With no existing backup, the first failure returns false at once, and any exception
     * is logged and also gives false.
     */
    private static boolean backupFile(File original, File backup) {
        try {
            boolean success = original.renameTo(backup);
            if (success) {
                return true;
            } else {
                if (backup.exists()) {
                    backup.delete();
                } else {
                    Log.error("Failed to backup default file as " + backup.getName());
                    return false;
                }
                success = original.renameTo(backup);
                if (success) {
                    return true;
                } else {
                    Log.error("Failed to backup default file as " + backup.getName());
                    return false;
                }
            }
        } catch (Exception e) {
            Log.error("Failed to backup default file as " + backup);
            return false;
        }
    }

    @Override
    public void loadDefaultInstallation() {
        // load returns null when the file cannot be read, which selects the recovery branch below.
        Installation loadedInstallation = robotInstallationLookupService.load(Directories.programs(), "default");
        // The initial components are gathered before either recovery path so that both create
        // their default from the same set.
        Set<InstallationComponent> initialInstallationComponents = new HashSet<InstallationComponent>();
        for (InitialInstallationComponentContribution contribution : initialInstallationComponentContributions) {
            initialInstallationComponents.add(contribution.getInitialInstallation());
        }
        if (loadedInstallation == null) {
            boolean backupSuccess = backupDefaultInstallation();
            if (backupSuccess) {
                Log.error(createFailedToBackupMessage());
            } else {
                Log.error(createFailedToLoadMessage());
            }
            robotInstallationLookupService.createDefaultInstallation("default", initialInstallationComponents);
            // The freshly created default is read back from the lookup service, saved to disk, and
            // then announced to the user as a robot message.
            loadedInstallation = robotInstallationLookupService.getInstallation();
            persistenceService.save(loadedInstallation);
            RobotMessageProducer robotMessageProducer = new RobotMessageProducer();
            robotMessageProducer.generateAndNotify(textResource.failedToLoadInstallation());
        }

        // A second fallback for an installation that loaded but was rejected by a validator.
        // setInstallation has already disposed it, so a new default is created, saved and set, and
        // the result of this last setInstallation is not checked.
        if (!setInstallation(loadedInstallation)) {
            backupDefaultInstallation();
            robotInstallationLookupService.createDefaultInstallation("default", initialInstallationComponents);
            Installation defaultInstallation = robotInstallationLookupService.getInstallation();
            persistenceService.save(defaultInstallation);
            setInstallation(defaultInstallation);
        }
    }

    @Override
    public boolean hasModifications() {
        return installationModified.isModified();
    }

    public boolean isLoadingInstallation() {
        return isLoadingInstallation;
    }

    @Override
    public boolean setInstallation(Installation newInstallation) {
        try {
            // Steps run in a fixed order: validate, pre-set handlers, dispose old, clear errors,
            // swap, post-set handlers, then loaded and changed events.
            this.isLoadingInstallation = true;
            for (SetInstallationValidator each : setInstallationHandlers.getValidations()) {
                SetInstallationValidator.Validity validity = each.validate(newInstallation);
                // Only ERROR shows a blocking dialog, but any result whose isValid is false
                // disposes the new installation and stops at once, skipping the remaining
                // validators.
                if (validity == SetInstallationValidator.Validity.ERROR) {
                    showErrorMessage(each.getErrorMessage(newInstallation));
                }
                if (!validity.isValid()) {
                    newInstallation.dispose();
                    return false;
                }
            }
            for (PreSetInstallation each : setInstallationHandlers.getPreSetInstallation()) {
                // Pre-set handlers receive the current installation, which is null on the first
                // load, together with the incoming one.
                each.preLoad(installation, newInstallation);
            }

            if (installation != null) {
                // The old instance is disposed before clearErrors is given that same reference,
                // and before the field is overwritten.
                installation.dispose();
            }
            robotInstallationLookupService.clearErrors(installation);
            installation = newInstallation;
            for (PostSetInstallation each : setInstallationHandlers.getPostSetInstallation()) {
                // Post-set handlers and both events see the new installation only after the field
                // has been swapped.
                each.postLoad(installation);
            }
            fireInstallationLoadedEvent();
            fireInstallationChangedEvent();
            return true;
        } finally {
            // Runs on success and on rejection alike; after a rejection the field still holds the
            // previous installation, so the modified flag is cleared for that one.
            installationModified.installationLoaded(installation);
            isLoadingInstallation = false;
        }
    }

    protected void showErrorMessage(ErrorMessage message) {
        // The message body is wrapped as HTML limited to a width of 400.
        LegacyURDialogCreator.showBlockingErrorDialog(message.getTitle(),
                HTML.html(HTML.maxWidth(400, message.getMessage())), message.getSuggestion());

    }

    @Override
    public Installation getInstallation() {
        return installation;
    }


    private String createFailedToLoadMessage() {
        return "Failed to load installation, creating 'default.installation'";
    }

    private String createFailedToBackupMessage() {
        return "Failed to load installation, creating 'default.installation' and backing up old as 'default.installation.problem'";
    }

    public void fireInstallationLoadedEvent() {
        EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {
            @Override
            public void notify(InstallationStateListener listener) {
                // Listeners get the installation through the lookup service rather than directly
                // from this class's field.
                listener.installationLoaded(robotInstallationLookupService.getInstallation());
            }
        });
    }

    public void fireInstallationChangedEvent() {
        // One event object is built before notifying, so every listener receives the same
        // instance.
        final InstallationListener.Event event = new InstallationListener.Event(InstallationListener.EventType.CHANGED, installation);
        EventNotificationService.notify(InstallationListener.class, new NotificationStrategy<InstallationListener>() {
            @Override
            public void notify(InstallationListener installationListener) {
                installationListener.onInstallationEvent(event);
            }
        });
    }

    /**
     * Tracks unsaved changes from installation state events: a modification sets the flag, and a
     * save or a load clears it.
     */
    static class InstallationModified extends InstallationStateListener.Template {
        private boolean modified;

        @Inject
        private InstallationModified(EventManager eventManager) {
            // Registered as a strong listener on the event manager, so the instance is subscribed
            // as soon as it is injected.
            eventManager.addStrongListener(InstallationStateListener.class, this);
        }

        @Override
        public void installationModified() {
            // A running program is stopped before the installation is marked as modified.
            DashBoard.stopProgram();
            modified = true;
        }

        @Override
        public void installationSaved() {
            modified = false;
        }

        @Override
        public void installationLoaded(Installation installation) {
            modified = false;
        }

        public boolean isModified() {
            return modified;
        }
    }
}
