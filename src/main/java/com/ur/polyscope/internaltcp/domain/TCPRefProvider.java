/*
 * Gives the reference to the installation's first TCP (null when it has none).
 */
package com.ur.polyscope.internaltcp.domain;

import com.ur.polyscope.installation.domain.UnderwayInstallationProvider;
import com.ur.polyscope.tcp.TCP;
import com.ur.polyscope.tcp.TCPRef;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Each get looks the TCP up again in the installation that UnderwayInstallationProvider gives, so
 * while one is being created or loaded the reference points into it and not into the current one.
 */
public class TCPRefProvider implements Provider<TCPRef> {
    private final UnderwayInstallationProvider installationProvider;
    private final TCPReferenceHandlingStrategy references;

    @Inject
    public TCPRefProvider(UnderwayInstallationProvider installationProvider, TCPReferenceHandlingStrategy references) {
        this.installationProvider = installationProvider;
        this.references = references;
    }

    @Override
    public TCPRef get() {
        TCP first = installationProvider.getUnderwayInstallation().getComponent(TCPSettings.class).getDefaultTCP();
        // getDefaultTCP gives the first TCP added, so the result is a reference keyed by that
        // TCP's name, or null when the installation has no TCPs.
        return first == null ? null : references.getReferenceTo(first);
    }
}
