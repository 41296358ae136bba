/*
 * Marks an installation component that the installation file does not store (it persists itself).
 */
package com.ur.polyscope.installation;

public interface IgnorePersistence {
}
