/*
 * Runs before a new installation is set. It first saves the outgoing installation through
 * FilePersistence, then carries its installation variables over when both installations have equal
 * persistence metadata. The metadata comparison decides whether the in-memory variables component
 * is reused or the new installation keeps its own.
 */
package com.ur.view.variables.infrastructure;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.view.variables.domain.InstallationVariables;

import javax.inject.Inject;

public class SaveInstallationVariablesForOldInstallation implements PreSetInstallation {

    private final FilePersistence persistence;

    @Inject
    public SaveInstallationVariablesForOldInstallation(FilePersistence persistence) {
        this.persistence = persistence;
    }

    @Override
    public void preLoad(Installation iOldInstallation, Installation iNewInstallation) {
        // With no previous installation there is nothing to save or carry over.
        if (iOldInstallation == null) {
            return;
        }
        com.ur.polyscope.installation.Installation oldInstallation = iOldInstallation;
        com.ur.polyscope.installation.Installation newInstallation = iNewInstallation;
        // The save happens before the comparison, so the old values are written whether or not
        // they are carried over.
        persistence.save(oldInstallation);
        if(isSameInstallation(oldInstallation, newInstallation)){
            // The new installation receives the old installation's component object, so values
            // changed in memory survive when the same installation is set again.
            newInstallation.setComponent(oldInstallation.getComponent(InstallationVariables.class));
        }
    }

    private boolean isSameInstallation(com.ur.polyscope.installation.Installation oldInstallation, com.ur.polyscope.installation.Installation newInstallation) {
        return EqualsUtil.equals(
                oldInstallation.getMetaData(PersistanceMetaData.class),
                newInstallation.getMetaData(PersistanceMetaData.class)
        );
    }
}
