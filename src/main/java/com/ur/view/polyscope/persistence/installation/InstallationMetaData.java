/*
 * Immutable record of two installation version numbers: the one the installation was created in
 * and the one it was last saved in.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.polyscope.installation.MetaData;

public class InstallationMetaData implements MetaData {
    private final int createdInInstallationVersion;
    private final int lastSavedInInstallationVersion;

    public InstallationMetaData(int createdInInstallationVersion, int lastSavedInInstallationVersion) {
        this.createdInInstallationVersion = createdInInstallationVersion;
        this.lastSavedInInstallationVersion = lastSavedInInstallationVersion;
    }

    public int getCreatedInInstallationVersion() {
        return createdInInstallationVersion;
    }

    public int getLastSavedInInstallationVersion() {
        return lastSavedInInstallationVersion;
    }

    /**
     * Returns this class literal rather than getClass(), so a subclass still reports
     * InstallationMetaData.
     */
    public Class<?> getType() {
        return InstallationMetaData.class;
    }
}
