/*
 * Saves an installation to the file its metadata names.
 */
package com.ur.polyscope.viewfacade.safety;

import com.ur.polyscope.installation.Installation;

public interface RobotInstallationPersistenceService {

    void save(Installation installation);
}
