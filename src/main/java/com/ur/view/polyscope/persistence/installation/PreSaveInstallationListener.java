/*
 * Callback handed the installation that is about to be saved.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.polyscope.installation.Installation;

public interface PreSaveInstallationListener {
	void saving(Installation installation);
}
