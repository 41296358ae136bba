/*
 * The allowed range of a payload's transition time (seconds).
 */
package com.ur.polyscope.payload.common;

/**
 * Only reports the bounds and the message; checking a value against them is left to callers.
 */
public class PayloadValidationRules {
    private static final double TRANSITION_TIME_MIN = 0.0;
    private static final double TRANSITION_TIME_MAX = 10.0;

    public double getTransitionTimeMinValue() {
        return TRANSITION_TIME_MIN;
    }

    public double getTransitionTimeMaxValue() {
        return TRANSITION_TIME_MAX;
    }

    public String getTransitionTimeOutOfRangeExceptionMessage() {
        // Double concatenation prints the bounds as 0.0 and 10.0, so the text reads 'between 0.0 s
        // and 10.0 s'.
        return "The transition time must be between " + TRANSITION_TIME_MIN + " s and " + TRANSITION_TIME_MAX + " s";
    }
}
