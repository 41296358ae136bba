/*
 * Contract for saving an installation and for loading a file's contents into a given installation.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.polyscope.installation.Installation;

import java.io.File;

public interface PersistDelegator {
    public void save(Installation robotInstallation);
    public void load(File file, Installation installation);
}
