/*
 * The kinds of control box a robot can have.
 */
package com.ur.polyscope.robot.configuration.robotidentification;

public enum ControlBoxType {
    STANDARD,
    OEM_AC,
    OEM_DC
}
