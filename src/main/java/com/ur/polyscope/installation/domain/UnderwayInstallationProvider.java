/*
 * Gives the installation that is being created or loaded, so that references made while it is
 * filled resolve against it; when none is under way (it was set, or failed to load), the current
 * installation. Receives the UnderWayInstallation and PostSetInstallation hooks (bind it to both
 * extension points).
 */
package com.ur.polyscope.installation.domain;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.util.event.EventNotificationService;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class UnderwayInstallationProvider implements UnderWayInstallation, PostSetInstallation {
    private final Provider<RobotInstallationSite> robotInstallationSite;
    private Installation underway;

    @Inject
    public UnderwayInstallationProvider(Provider<RobotInstallationSite> robotInstallationSite) {
        this.robotInstallationSite = robotInstallationSite;
        EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {
            @Override
            public void installationLoadFailed() {
                underway = null;
            }
        });
    }

    public Installation getUnderwayInstallation() {
        return underway != null ? underway : robotInstallationSite.get().getInstallation();
    }

    @Override
    public void installationUnderWay(Installation installation) {
        underway = installation;
    }

    @Override
    public void postLoad(Installation installation) {
        underway = null;
    }
}
