/*
 * Sorts the controller's safety modes into the categories that the dialogs handle.
 */
package com.ur.log.logentry.robotmessage;

import com.ur.view.constants.dev.SafetyMode;

/**
 * Maps a safety mode to a dialog category by looking for words in the name of its enum constant.
 */
public final class SafetyModes {

    private SafetyModes() {
    }

    public static SafetyModeCategory getSafetyModeCategory(SafetyMode safetyMode) {
        // A null mode becomes the empty name, which matches no word and so gives NORMAL. The
        // checks run in order and the first word found wins: a name holding both EMERGENCY and
        // FAULT counts as EMERGENCY_STOP.
        String name = safetyMode == null ? "" : safetyMode.name();
        if (name.contains("EMERGENCY")) {
            return SafetyModeCategory.EMERGENCY_STOP;
        }
        if (name.contains("PROTECTIVE")) {
            return SafetyModeCategory.PROTECTIVE_STOP;
        }
        if (name.contains("RECOVERY")) {
            return SafetyModeCategory.RECOVERY;
        }
        if (name.contains("VIOLATION")) {
            return SafetyModeCategory.VIOLATION;
        }
        if (name.contains("FAULT")) {
            return SafetyModeCategory.FAULT;
        }
        return SafetyModeCategory.NORMAL;
    }
}
