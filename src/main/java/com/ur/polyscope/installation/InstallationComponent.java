/*
 * A part of an installation (features, variables, Modbus, motion settings, ...); an installation
 * holds one component of each type.
 */
package com.ur.polyscope.installation;

public interface InstallationComponent {

    Class<?> getType();
}
