/*
 * Holds the current installation of the robot and sets a new one through the validators and hooks.
 */
package com.ur.polyscope.installation.services;

import com.ur.polyscope.installation.Installation;

public interface RobotInstallationSite {

    Installation getInstallation();

    boolean setInstallation(Installation installation);

    void loadDefaultInstallation();

    boolean hasModifications();
}
