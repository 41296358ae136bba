/*
 * The installation component of the TCP selection; it holds no setting of its own yet.
 */
package com.ur.polyscope.tcp;

import com.ur.polyscope.installation.IgnorePersistence;
import com.ur.polyscope.installation.InstallationComponent;

public class SelectedTCPSettings implements InstallationComponent, IgnorePersistence {

    public Class<?> getType() {
        return SelectedTCPSettings.class;
    }
}
