/*
 * Supplies one InstallationComponent as the initial installation on request.
 */
package gui.installation;

import com.ur.polyscope.installation.InstallationComponent;

public interface InitialInstallationComponentContribution {

  InstallationComponent getInitialInstallation();
}
