/*
 * Shuts this program down when the user closes it: a requested shutdown or graceful restart first
 * asks every bound ShutdownVeto (such as the save-installation question) on a thread of its own, so
 * that their dialogs can be answered, and stops only when none vetoes; a forced shutdown or a GUI
 * restart stops at once (whatever started the program starts it again).
 */
package com.ur.polyscope.system;

import com.ur.util.logging.Log;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ShutdownServiceUI implements ShutdownService {

    private final Set<ShutdownVeto> vetoes;

    @Inject
    public ShutdownServiceUI(Set<ShutdownVeto> vetoes) {
        this.vetoes = vetoes;
    }

    @Override
    public void requestShutdown() {
        exitUnlessVetoed("Shutting down");
    }

    @Override
    public void forceShutdown() {
        exit("Shutting down");
    }

    @Override
    public void requestRestartGui() {
        exit("Restarting");
    }

    @Override
    public void requestGracefulRestartGUI() {
        exitUnlessVetoed("Restarting");
    }

    private void exitUnlessVetoed(final String reason) {
        Thread thread = new Thread(() -> {
            if (canShutdown()) {
                exit(reason);
            }
        }, "ShutdownService");
        thread.setDaemon(true);
        thread.start();
    }

    /** Asks each veto in turn; the first that refuses stops the shutdown. */
    boolean canShutdown() {
        for (ShutdownVeto each : vetoes) {
            if (!each.canShutdown()) {
                Log.info("Shutdown vetoed by " + each.getClass().getSimpleName());
                return false;
            }
        }
        return true;
    }

    void exit(String reason) {
        Log.info(reason);
        System.exit(0);
    }
}
