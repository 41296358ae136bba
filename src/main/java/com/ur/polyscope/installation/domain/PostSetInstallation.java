/*
 * Hook run after a new installation has become the current one.
 */
package com.ur.polyscope.installation.domain;

import com.ur.polyscope.installation.Installation;

public interface PostSetInstallation {

    void postLoad(Installation installation);
}
