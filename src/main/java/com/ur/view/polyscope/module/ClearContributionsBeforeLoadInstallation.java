/*
 * Handles the PostCreateInstallation event by discarding the data held by the
 * InstallationContributionsProvider, whichever installation was created.
 */
package com.ur.view.polyscope.module;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.domain.PostCreateInstallation;
import com.ur.view.polyscope.module.installation.InstallationContributionsProvider;

import javax.inject.Inject;

/**
 * Responsible for deleting obsolete instances during {@link Installation} switch.
 */
public class ClearContributionsBeforeLoadInstallation implements PostCreateInstallation {

    private InstallationContributionsProvider provider;

    @Inject
    private ClearContributionsBeforeLoadInstallation(InstallationContributionsProvider provider) {
        this.provider = provider;
    }

    @Override
    public void postCreate(Installation installation) {
        provider.clearData();
    }
}
