/*
 * Streamed extra state of the robot beside its robot state: whether the teach (free-drive) button
 * is held.
 */
package com.ur.polyscope.controllerinterface;

public class AdditionalInfo {

    private final boolean teachButtonPressed;

    public AdditionalInfo(boolean teachButtonPressed) {
        this.teachButtonPressed = teachButtonPressed;
    }

    public boolean isTeachButtonPressed() {
        return teachButtonPressed;
    }
}
