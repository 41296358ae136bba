/*
 * Keeps the TCP references of the program, one per TCP name.
 */
package com.ur.polyscope.internaltcp.domain;

import com.ur.polyscope.installation.domain.UnderwayInstallationProvider;
import com.ur.polyscope.tcp.TCP;
import com.ur.reference.ReferenceHandlingStrategyImpl;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance, so every user of TCP references goes through the same strategy object.
 */
@Singleton
public class TCPReferenceHandlingStrategy extends ReferenceHandlingStrategyImpl<String, TCP, TCPReference> {
    private final UnderwayInstallationProvider installationProvider;

    @Inject
    public TCPReferenceHandlingStrategy(UnderwayInstallationProvider installationProvider) {
        this.installationProvider = installationProvider;
    }

    @Override
    protected TCPReference createReference(String name) {
        // Every reference gets the same provider, so it resolves against the installation under
        // way when it is dereferenced, not when it is created.
        return new TCPReference(name, installationProvider);
    }

    @Override
    protected String getKeyFor(TCP target) {
        // References are keyed by TCP name, so TCPs with equal names in different installations
        // yield the same key.
        return target.getName();
    }
}
