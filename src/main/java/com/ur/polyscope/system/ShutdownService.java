/*
 * Shuts down or restarts this program.
 */
package com.ur.polyscope.system;

public interface ShutdownService {

    void requestShutdown();

    void forceShutdown();

    void requestRestartGui();

    void requestGracefulRestartGUI();
}
