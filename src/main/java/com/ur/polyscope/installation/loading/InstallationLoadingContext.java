/*
 * Tells the installation screens whether an installation is being loaded right now.
 */
package com.ur.polyscope.installation.loading;

import javax.inject.Singleton;

@Singleton
public class InstallationLoadingContext {
    private volatile boolean loading;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
