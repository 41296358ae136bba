/*
 * What this program runs on: a robot, the simulator, or a developer's machine.
 */
package com.ur.polyscope.platform.api;

public enum PlatformType {
    ROBOT,
    URSIM,
    DEVELOPER
}
