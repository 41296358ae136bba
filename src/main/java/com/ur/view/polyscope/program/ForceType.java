package com.ur.view.polyscope.program;

/**
 * There are four kinds of force, each having different properties:
 * Simple Force mode: force along one axis of base
 * Frame Force mode: enabled axes and compliance can change in axes
 * Point Force mode: Axes diverting from base are allowed.
 * Motion Force mode: same as Point except trajectory is determined by motion control
 */
public enum ForceType {
    SIMPLE,
    FRAME,
    POINT,
    MOTION
}
