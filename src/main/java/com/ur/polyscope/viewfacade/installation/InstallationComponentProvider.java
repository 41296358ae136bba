/*
 * Makes a fresh installation component (such as the safety setup) for an installation being read
 * from an old file.
 */
package com.ur.polyscope.viewfacade.installation;

import com.ur.polyscope.installation.InstallationComponent;

public interface InstallationComponentProvider {

    InstallationComponent get();
}
