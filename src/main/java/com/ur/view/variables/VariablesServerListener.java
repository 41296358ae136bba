/*
 * After a new program is created, performs the same clearing and reset on the variables server,
 * which it reaches only through a weak reference so it does not keep the server alive.
 */
package com.ur.view.variables;

import com.ur.polyscope.viewfacade.program.ProgramEventListener;

import java.lang.ref.WeakReference;

/**
 * Clears the variables server after a new program has been created.
 */
public class VariablesServerListener extends ProgramEventListener.Template  {

    private final WeakReference<VariablesServer> server;

    public VariablesServerListener(VariablesServer server) {
        this.server = new WeakReference<>(server);
    }

    public void onPostNewProgram() {
        // If the server has been collected, the notification does nothing.
        final VariablesServer variablesServer = server.get();
        if (variablesServer != null) {
            variablesServer.clearBeforeNewProgramOrInstallation();
        }
    }
}
