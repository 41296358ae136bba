/*
 * The parts of the program that the general password locks.
 */
package com.ur.polyscope.security;

public enum LockableRestrictedPoint {
    EDIT_PROGRAM,
    INSTALLATION,
    REPORT_EXPORT
}
