/*
 * Loads and saves robot Installation objects through a shared InstallationPersistenceStrategy and
 * surrounds each operation with listener notifications. The static load entry points fire a
 * pre-load event, delegate to the strategy, and then report success or failure to
 * InstallationStateListener depending on whether the result is null. save fires a pre-save event,
 * delegates, and then fires a saved event, or shows an error dialog on FileNotFoundException. The
 * nested SerializePersistenceStrategy reads and writes .installation files through
 * InstallationXMLPersistStrategy, then lets each PersistDelegator load or save its share; its two
 * load methods pass through NameChangeAspect by way of the closure classes.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.injection.Builder;
import com.ur.lang.naming.IgnoreNameChanges;
import com.ur.lang.naming.NameChangeAspect;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationListener;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.installation.VersionMetaData;
import com.ur.polyscope.version.urversion.URVersion;
import com.ur.polyscope.version.urversion.URVersionProvider;
import com.ur.polyscope.viewfacade.safety.RobotInstallationPersistenceService;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.Subscription;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;

import gui.installation.services.LookupServiceFacade;
import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;
import gui.tools.URFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Singleton
public class RobotInstallationPersistence implements RobotInstallationPersistenceService {

    /**
     * Appended to the stored file name on save; loadFile compares the extension without the dot,
     * against "installation".
     */
    public static final String INSTALLATION_FILE_TYPE = ".installation";
    /**
     * Shared by every caller because it is static; null means the next getPersistenceStrategy call
     * looks it up again.
     */
    private static InstallationPersistenceStrategy persistenceStrategy;
    private static Map<String, Class<?>> ALIAS_FOR_ROBOT_INSTALLATION = new HashMap<String, Class<?>>();

    static {
        // legacy class names that resolve to Installation
        ALIAS_FOR_ROBOT_INSTALLATION.put("gui.main.RobotEnvironment", Installation.class);
        ALIAS_FOR_ROBOT_INSTALLATION.put("gui.main.RobotInstallation", Installation.class);
        // Replaces the filled map with a read-only view, so this must come after the puts; any
        // later put throws UnsupportedOperationException.
        ALIAS_FOR_ROBOT_INSTALLATION = Collections.unmodifiableMap(ALIAS_FOR_ROBOT_INSTALLATION);
    }

    /**
     * The first call after a clear resolves SerializePersistenceStrategy through
     * LookupServiceFacade and caches it; later calls reuse the cached one until it is replaced or
     * cleared.
     */
    private static InstallationPersistenceStrategy getPersistenceStrategy() {
        if (persistenceStrategy == null) {
            persistenceStrategy = LookupServiceFacade.get(SerializePersistenceStrategy.class);
        }
        return persistenceStrategy;
    }

    /**
     * Replaces the strategy for all static load calls and for every instance's save, since the
     * field is static.
     */
    public static void setPersistenceStrategy(InstallationPersistenceStrategy persistenceStrategy) {
        RobotInstallationPersistence.persistenceStrategy = persistenceStrategy;
    }


    /**
     * Resets to null so that the next use looks the default strategy up again.
     */
    public static void forTestingClear() {
        RobotInstallationPersistence.persistenceStrategy = null;
    }

    /**
     * The pre-load event is fired before reading starts and the result event after it, so
     * listeners always see the pair in that order; a null result is both reported as a failure and
     * returned to the caller.
     */
    public static Installation load(File fileName) throws IOException {
        firePreLoadInstallationEvent();
        Installation installation = getPersistenceStrategy().load(fileName);
        fireInstallationNotification(installation);
        return installation;
    }

    /**
     * Same event sequence as load; with SerializePersistenceStrategy this path returns null on
     * failure without showing a dialog.
     */
    public static Installation loadFromDashboard(File fileName) throws IOException {
        firePreLoadInstallationEvent();
        Installation installation = getPersistenceStrategy().loadFromDashboard(fileName);
        fireInstallationNotification(installation);
        return installation;
    }

    private static void fireInstallationNotification(final Installation installation) {
        EventNotificationService.notify(InstallationStateListener.class, (InstallationStateListener listener) -> {
            // A null installation is how every load failure reaches listeners, because loadFile
            // logs its errors and returns null instead of throwing.
            if (installation != null) {
                listener.installationLoaded(installation);
            } else {
                listener.installationLoadFailed();
            }
        });
    }

    private static void firePreLoadInstallationEvent() {
        // The event carries no installation, since none has been read yet.
        final InstallationListener.Event event = new InstallationListener.Event(InstallationListener.EventType.PRE_LOAD_INSTALLATION, null);
        EventNotificationService.notify(InstallationListener.class,
                (InstallationListener installationListener) -> installationListener.onInstallationEvent(event));
    }

    /**
     * A FileNotFoundException, whether from a missing directory or a wrapped write failure, skips
     * the saved notification and shows a dialog naming the file instead; other exceptions
     * propagate to the caller.
     */
    @Override
    public void save(final Installation installation) {
        try {
            fireInstallationSavingNotification(installation);
            getPersistenceStrategy().save(installation);
            fireInstallationSavedNotification();
        } catch (FileNotFoundException e) {
            LegacyURDialogCreator.showErrorDialog(
                    LanguagePack.getErrorMessages()
                            .unableToSaveInstallationFile(
                                    installation.getMetaData(PersistanceMetaData.class).fileName()));
        }
    }

    private static void fireInstallationSavingNotification(final Installation installation) {
        EventNotificationService.notify(PreSaveInstallationListener.class,
                (PreSaveInstallationListener preSaveInstallationListener) -> preSaveInstallationListener.saving(installation));
    }

    private static void fireInstallationSavedNotification() {
        EventNotificationService.notify(InstallationStateListener.class,
                (InstallationStateListener listener) -> listener.installationSaved());
    }

    /**
     * Default strategy that reads and writes installation files with the XML persist strategy,
     * then lets each bound PersistDelegator handle its own data for the same installation.
     */
    public static class SerializePersistenceStrategy implements InstallationPersistenceStrategy {

        /**
         * Resolved once at construction; it is empty when the lookup fails, in which case load and
         * save skip the delegator step.
         */
        private final Set<PersistDelegator> persistDelegators;
        private final Builder builder;
        private final EventManager eventManager;
        private final URFileUtils.Facade fileUtils;

        // join points used to route the annotated load methods through NameChangeAspect
        private static JoinPoint.StaticPart loadFromDashboardStaticPart;
        private static JoinPoint.StaticPart loadStaticPart;

        static {
            // The static parts must exist before any load call, because both load methods pass
            // them to Factory.makeJP.
            initJoinPoints();
        }

        @Inject
        public SerializePersistenceStrategy(Builder builder) {
            // Uses the default file facade; the package-private constructor accepts a different
            // one.
            this(builder, new URFileUtils.DefaultFacade());
        }

        /**
         * The event manager and the delegators are fetched from the builder once here and reused
         * by every load and save.
         */
        SerializePersistenceStrategy(Builder builder, URFileUtils.Facade fileFacade) {
            this.builder = builder;
            this.fileUtils= fileFacade;
            this.eventManager = builder.get(EventManager.class);
            persistDelegators = getPersistDelegators(builder);
        }

        /**
         * Any exception from the extension lookup is logged as a warning and becomes an empty set
         * rather than failing construction.
         */
        private Set<PersistDelegator> getPersistDelegators(Builder builder) {
            try {
                return builder.getExtensions(PersistDelegator.class);
            } catch (Exception e) {
                Log.warning("No PersistDelegators bound. Robot Installation may not persist everything.", e);
                return Collections.emptySet();
            }
        }

        /**
         * ensureFileExists runs outside the try, so an IOException it throws reaches the caller;
         * any path whose extension is not "installation", e.g. "cell.urp" giving "urp", returns
         * null without logging.
         */
        private Installation loadFile(File fullPath) throws IOException {
            fileUtils.ensureFileExists(fullPath);
            String fileExtension = FileUtils.getExtension(fullPath);

            if (fileExtension.equals("installation")) {
                Subscription vetoInstallationEvents = null;
                try {
                    // The veto on InstallationStateListener is held only while reading and is
                    // disposed in the finally block whatever the outcome.
                    vetoInstallationEvents = eventManager.addVeto(InstallationStateListener.class);
                    Log.info("loading installation file: '" + fullPath.getPath() + "'");
                    // The cast can throw ClassCastException when the file holds another type; that
                    // case is caught below and ends in null.
                    Installation robotInstallation = (Installation) fileUtils.readPossiblyCompressedFile(fullPath, builder.get(InstallationXMLPersistStrategy.class));
                    // Records the parent directory and file name so that save later writes back to
                    // the same location.
                    robotInstallation.setMetaData(new PersistanceMetaData(fullPath.getParent(), fileUtils.getFileName(fullPath)));
                    // Delegators run only after the main object has been read, and each receives
                    // the same path and installation.
                    for (PersistDelegator each : persistDelegators) {
                        each.load(fullPath, robotInstallation);
                    }
                    return robotInstallation;
                } catch (InvalidClassException e) {
                    Log.error(LanguagePack.getErrorMessages().notARecognizedInstallationFile().getMessage(), e);
                } catch (ClassCastException e) {
                    Log.error("Failed to load installation, class cast", e);
                } catch (IOException e) {
                    Log.error("File most likely doesn't exist in location [" + fullPath.getAbsolutePath()
                            + "]", e);
                } catch (Exception e) {
                    Log.error("Fatal error on installation load", e);
                }
                finally {
                    // The subscription is still null if addVeto itself threw.
                    if (vetoInstallationEvents != null) vetoInstallationEvents.dispose();
                }
            }
            return null;
        }

        /**
         * Builds a JoinPoint and the state array the closure expects, then lets NameChangeAspect's
         * around advice run the closure, which calls loadFromDashboard_aroundBody0.
         */
        @Override
        @IgnoreNameChanges
        public Installation loadFromDashboard(File fullPath) throws IOException {
            JoinPoint point = Factory.makeJP(loadFromDashboardStaticPart, this, this, fullPath);
            Object[] state = new Object[]{this, fullPath, point};
            return (Installation) NameChangeAspect.aspectOf().aroundAnnotatedMethod(
                    new RobotInstallationPersistence$SerializePersistenceStrategy$AjcClosure1(state)
                            .linkClosureAndJoinPoint(69648));
        }

        /**
         * Same routing as loadFromDashboard, but the closure calls load_aroundBody2, which also
         * shows a dialog when the result is null.
         */
        @Override
        @IgnoreNameChanges
        public Installation load(File fullPath) throws IOException {
            JoinPoint point = Factory.makeJP(loadStaticPart, this, this, fullPath);
            Object[] state = new Object[]{this, fullPath, point};
            return (Installation) NameChangeAspect.aspectOf().aroundAnnotatedMethod(
                    new RobotInstallationPersistence$SerializePersistenceStrategy$AjcClosure3(state)
                            .linkClosureAndJoinPoint(69648));
        }

        @Override
        public void save(final Installation installation) throws FileNotFoundException {
            PersistanceMetaData persistanceMetaData = installation.getMetaData(PersistanceMetaData.class);
            File installationPath = new File(persistanceMetaData.directory());
            if (!installationPath.exists()) {
                throw new FileNotFoundException("could not save since directory = \""
                        + persistanceMetaData.directory() + "\" does not exist");
            }
            Log.info("Saving installation " + persistanceMetaData.fileName());

            // Keeps the created-in version and stamps the current marketing version as the
            // last-saved version; the installation format metadata is then set to 2 and 2,
            // replacing whatever was loaded.
            URVersion previousVersionBeforeSave = installation.getMetaData(VersionMetaData.class).getCreatedInVersion();
            URVersion currentVersion = builder.get(URVersionProvider.class).getMarketingVersion();
            installation.setMetaData(new VersionMetaData(previousVersionBeforeSave, currentVersion));
            installation.setMetaData(new InstallationMetaData(2, 2));

            // The main file is written before the delegators run, so if writing throws, no
            // delegator saves.
            saveInstallation(installation);
            for (PersistDelegator each : persistDelegators) {
                each.save(installation);
            }
        }

        /**
         * Writes to the stored directory and file name plus the extension, e.g. directory
         * "/programs" with name "default" gives "/programs/default.installation"; an IOException
         * is rethrown as a FileNotFoundException carrying it as its cause, so it reaches the
         * dialog in the outer save.
         */
        private void saveInstallation(Installation installation) throws FileNotFoundException {
            PersistanceMetaData persistanceMetaData = installation.getMetaData(PersistanceMetaData.class);
            String fileDirectory = persistanceMetaData.directory();
            String installationFileNameWithExtention = persistanceMetaData.fileName() + INSTALLATION_FILE_TYPE;
            try {
                File fullFileName = new File(fileDirectory, installationFileNameWithExtention);
                fileUtils.writePossiblyCompressedFile(fullFileName, installation, builder.get(InstallationXMLPersistStrategy.class));
            } catch (IOException e) {
                Log.error("Failed to save", e);
                FileNotFoundException saveFailure = new FileNotFoundException("could not save installation file \""
                        + installationFileNameWithExtention + "\"");
                saveFailure.initCause(e);
                throw saveFailure;
            }
        }

        /**
         * Body run by the dashboard-load closure; it returns loadFile's result, null on failure,
         * with no dialog.
         */
        static final Installation loadFromDashboard_aroundBody0(SerializePersistenceStrategy strategy, File fullPath,
                JoinPoint point) throws IOException {
            return strategy.loadFile(fullPath);
        }

        /**
         * Body run by the plain-load closure; same as the dashboard body, but it also shows an
         * unrecognized-file dialog when loading yields null.
         */
        static final Installation load_aroundBody2(SerializePersistenceStrategy strategy, File fullPath,
                JoinPoint point) throws IOException {
            Installation robotInstallation = strategy.loadFile(fullPath);
            if (robotInstallation == null) {
                LegacyURDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().notARecognizedInstallationFile());
            }
            return robotInstallation;
        }

        /**
         * Builds the static join-point parts that describe the execution of loadFromDashboard and
         * load, each taking a File, declaring IOException and returning Installation.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("RobotInstallationPersistence.java", SerializePersistenceStrategy.class);
            loadFromDashboardStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "loadFromDashboard",
                    "com.ur.view.polyscope.persistence.installation.RobotInstallationPersistence$SerializePersistenceStrategy",
                    "java.io.File", "file", "java.io.IOException", "com.ur.polyscope.installation.Installation"), 183);
            loadStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "load",
                    "com.ur.view.polyscope.persistence.installation.RobotInstallationPersistence$SerializePersistenceStrategy",
                    "java.io.File", "file", "java.io.IOException", "com.ur.polyscope.installation.Installation"), 189);
        }
    }
}
