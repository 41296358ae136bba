/*
 * What a digital input does to the program when it goes high.
 */
package com.ur.polyscope.pin.actions;

public enum InputPinAction {
    NONE, START_PROGRAM, STOP_PROGRAM, PAUSE_PROGRAM, FREEDRIVE
}
