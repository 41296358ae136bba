/*
 * Lists three kinds of advanced position option: shared parameters, speed and acceleration, or
 * time.
 */
package gui.program;

public enum AdvancedPositionOptionType {
    SHARED_PARAMETERS, SPEED_AND_ACCELERATION, TIME
}
