/*
 * Thrown when a waypoint's motion configuration does not fit the motion type of its move.
 */
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode;

public class IncompatibleMotionParameters extends RuntimeException {

    public IncompatibleMotionParameters(String message) {
        super(message);
    }
}
