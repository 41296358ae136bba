/*
 * Creates robot installations in three ways: plain, ignoring contributions, or as a default with a
 * given name and set of components. LookupServiceFacade binds DefaultRobotInstallationCreator when
 * no other creator is bound.
 */
package gui.installation.services;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;

import java.util.Set;

public interface RobotInstallationCreator {
    Installation createRobotInstallationIgnoreContributions();

    Installation createRobotInstallation();

    Installation createDefaultWith(String name, Set<InstallationComponent> installationComponents);
}
