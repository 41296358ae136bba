/*
 * Finds the components of the current installation.
 */
package com.ur.polyscope.installation;

import com.ur.util.Optional;

public interface InstallationComponentLookup {

    <T extends InstallationComponent> T getComponent(Class<T> componentType);

    <T extends InstallationComponent> Optional<T> get(Class<T> componentType);

    boolean hasInstallation();
}
