/*
 * Hook run when a new installation has been created with its defaults.
 */
package com.ur.polyscope.installation.domain;

import com.ur.polyscope.installation.Installation;

public interface PostCreateInstallation {

    void postCreate(Installation installation);
}
