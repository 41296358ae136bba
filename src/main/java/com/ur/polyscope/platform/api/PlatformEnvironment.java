/*
 * Tells which platform the program runs on, from the system property "platform" (robot, ursim or
 * developer); without it the program runs as the simulator, against the controller stand-in.
 */
package com.ur.polyscope.platform.api;

public final class PlatformEnvironment {

    private PlatformEnvironment() {
    }

    public static PlatformType getPlatFormType() {
        return PlatformType.valueOf(System.getProperty("platform", PlatformType.URSIM.name()).toUpperCase());
    }
}
