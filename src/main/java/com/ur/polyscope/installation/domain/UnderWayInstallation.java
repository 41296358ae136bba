/*
 * Hook run when an installation has been created but is not yet set (it is being filled or loaded).
 */
package com.ur.polyscope.installation.domain;

import com.ur.polyscope.installation.Installation;

public interface UnderWayInstallation {

    void installationUnderWay(Installation installation);
}
