/*
 * The groups of the installation tab's menu.
 */
package com.ur.polyscope.installation.menu;

public enum InstallationMenuCategory {
    GENERAL,
    MOTION,
    FEATURES,
    FIELDBUS
}
