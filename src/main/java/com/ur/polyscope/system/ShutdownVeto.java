/*
 * Asked before the program shuts down; may stop it (for example to save the installation first).
 */
package com.ur.polyscope.system;

public interface ShutdownVeto {

    boolean canShutdown();
}
