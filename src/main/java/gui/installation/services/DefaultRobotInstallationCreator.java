/*
 * Builds robot installations from an injected provider and runs extension hooks around each build.
 * Each build first runs every PreCreateInstallation hook. It then takes an Installation from the
 * provider and hands it to every UnderWayInstallation hook. createDefaultWith extends that path:
 * it renames the installation, fires a RESET_INSTALLATION_URCAPS event to InstallationListener
 * subscribers, sets the given components, and then runs every PostCreateInstallation hook. The
 * three hook sets are injected and only iterated here.
 */
package gui.installation.services;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationListener;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.installation.domain.PostCreateInstallation;
import com.ur.polyscope.installation.domain.PreCreateInstallation;
import com.ur.polyscope.installation.domain.UnderWayInstallation;
import com.ur.util.event.EventManager;
import com.ur.util.event.NotificationStrategy;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

public class DefaultRobotInstallationCreator implements RobotInstallationCreator {
    // TODO: This can be immutable
    private Set<PreCreateInstallation> preCreateInstallations;
    private final Set<PostCreateInstallation> postCreateInstallations;
    private final Set<UnderWayInstallation> underWayInstallations;
    private final Provider<Installation> robotInstallationProvider;
    private final EventManager eventManager;

    @Inject
    public DefaultRobotInstallationCreator(Set<PreCreateInstallation> preCreateInstallations,
                                           Set<UnderWayInstallation> underWayInstallations,
                                           Set<PostCreateInstallation> postCreateInstallations,
                                           Provider<Installation> robotInstallationProvider,
                                           EventManager eventManager) {
        this.preCreateInstallations = preCreateInstallations;
        this.underWayInstallations = underWayInstallations;
        this.postCreateInstallations = postCreateInstallations;
        this.robotInstallationProvider = robotInstallationProvider;
        this.eventManager = eventManager;
    }

    /**
     * The order of steps matters: listeners get the event before the given components are set, and
     * post-create hooks run last so they see the finished installation. With an empty component
     * set the loop is skipped, but the event still fires and the hooks still run.
     */
    public Installation createDefaultWith(String name, Set<InstallationComponent> installationComponents) {
        Installation robotInstallation = createRobotInstallation();

        // Sets new name:
        PersistanceMetaData persistanceMetaData = (
            PersistanceMetaData) robotInstallation.getMetaData(PersistanceMetaData.class);
        // The new metadata keeps the directory from the metadata the fresh installation already
        // carries and changes only the name. This assumes the provider's installation has
        // PersistanceMetaData attached.
        robotInstallation.setMetaData(new PersistanceMetaData(persistanceMetaData.directory(), name));

        // The variable is final so the anonymous strategy below can capture it, and every notified
        // listener receives this same event object.
        final InstallationListener.Event event = new InstallationListener.Event(InstallationListener
            .EventType
            .RESET_INSTALLATION_URCAPS, robotInstallation);
        // The event manager calls this strategy's notify for each InstallationListener it reaches.
        eventManager.fireEvent(InstallationListener.class, new NotificationStrategy<InstallationListener>() {
            @Override
            public void notify(InstallationListener installationListener) {
                installationListener.onInstallationEvent(event);
            }
        });

        // Sets all new components:
        for (InstallationComponent installationComponent : installationComponents) {
            robotInstallation.setComponent(installationComponent);
        }

        for (PostCreateInstallation each : postCreateInstallations) {
            each.postCreate(robotInstallation);
        }
        return robotInstallation;
    }

    /**
     * Runs the same steps as createRobotInstallation: pre-create hooks, then provider and
     * under-way hooks.
     */
    public Installation createRobotInstallationIgnoreContributions() {
        for (PreCreateInstallation each : preCreateInstallations) {
            each.preCreate();
        }
        return getRobotInstallation();
    }

    public Installation createRobotInstallation() {
        for (PreCreateInstallation each : preCreateInstallations) {
            each.preCreate();
        }
        return getRobotInstallation();
    }

    /**
     * Under-way hooks see the installation before it is returned, so they act before any renaming
     * or component changes a caller makes.
     */
    private Installation getRobotInstallation() {
        final Installation robotInstallation = robotInstallationProvider.get();
        for (UnderWayInstallation underWayInstallation : underWayInstallations) {
            underWayInstallation.installationUnderWay(robotInstallation);
        }
        return robotInstallation;
    }
}
