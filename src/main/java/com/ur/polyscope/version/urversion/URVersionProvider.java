/*
 * The versions of this program and of the robot software beside it. This program is version 5.5.0,
 * the newest version its file readers know (programs saved before 5.5 are upgraded on load).
 * The controller's version is the one its version message reports (NULL_VERSION until then); no
 * message reports the firmware and platform versions: they stay NULL_VERSION.
 */
package com.ur.polyscope.version.urversion;

import javax.inject.Singleton;

@Singleton
public class URVersionProvider {
    private static final URVersion PROGRAM_VERSION = new URVersion(5, 5, 0);
    private volatile URVersion controllerVersion = URVersion.NULL_VERSION;

    public URVersion getMarketingVersion() {
        return PROGRAM_VERSION;
    }

    public URVersion getPolyscopeVersion() {
        return PROGRAM_VERSION;
    }

    public URVersion getBaselineVersion() {
        return PROGRAM_VERSION;
    }

    public URVersion getControllerVersion() {
        return controllerVersion;
    }

    public void setControllerVersion(URVersion controllerVersion) {
        this.controllerVersion = controllerVersion;
    }

    public URVersion getFirmwareVersion() {
        return URVersion.NULL_VERSION;
    }

    public URVersion getPlatformVersion() {
        return URVersion.NULL_VERSION;
    }

    public String getBuildDate() {
        String date = URVersionProvider.class.getPackage().getImplementationVersion();
        return date != null ? date : "";
    }
}
