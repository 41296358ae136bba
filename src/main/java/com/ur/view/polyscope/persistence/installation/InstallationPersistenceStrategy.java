/*
 * Contract for saving an installation and loading one from a file, with a separate
 * loadFromDashboard entry. Both load methods may throw IOException.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.polyscope.installation.Installation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface InstallationPersistenceStrategy {

    public void save(Installation robotInstallation) throws FileNotFoundException;

    public Installation load(File chosenFile) throws IOException;

    public Installation loadFromDashboard(File chosenFile) throws IOException;
}
