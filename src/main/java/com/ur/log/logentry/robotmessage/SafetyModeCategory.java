/*
 * The kinds of safety mode that the program shows a dialog for, and NORMAL for the others.
 */
package com.ur.log.logentry.robotmessage;

public enum SafetyModeCategory {
    NORMAL,
    PROTECTIVE_STOP,
    RECOVERY,
    EMERGENCY_STOP,
    VIOLATION,
    FAULT
}
