/*
 * The software versions an installation was created in and last saved in.
 */
package com.ur.polyscope.installation;

import com.ur.polyscope.version.urversion.URVersion;

/**
 * Records the versions an installation was created in and last saved in. getType makes setMetaData
 * replace any earlier entry of this kind.
 */
public class VersionMetaData implements MetaData {
    private final URVersion createdInVersion;
    private final URVersion lastSavedInVersion;

    /**
     * A new Installation passes the running marketing version for both.
     */
    public VersionMetaData(URVersion createdInVersion, URVersion lastSavedInVersion) {
        this.createdInVersion = createdInVersion;
        this.lastSavedInVersion = lastSavedInVersion;
    }

    public URVersion getCreatedInVersion() {
        return createdInVersion;
    }

    public URVersion getLastSavedInVersion() {
        return lastSavedInVersion;
    }

    public Class<?> getType() {
        return VersionMetaData.class;
    }
}
