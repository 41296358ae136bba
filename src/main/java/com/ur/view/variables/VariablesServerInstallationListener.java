/*
 * On each installation load, clears the variables server's values and resets its verification
 * timestamp, holding the server only through a weak reference.
 */
package com.ur.view.variables;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;

import java.lang.ref.WeakReference;

public class VariablesServerInstallationListener extends InstallationStateListener.Template {

    private final WeakReference<VariablesServer> server;

    public VariablesServerInstallationListener(VariablesServer server) {
        this.server = new WeakReference<>(server);
    }

    @Override
    public void installationLoaded(Installation installation) {
        // This is null once the server has been garbage collected, in which case the event is
        // ignored.
        final VariablesServer variablesServer = server.get();
        if (variablesServer != null) {
            variablesServer.clearBeforeNewProgramOrInstallation();
        }
    }
}
