/*
 * How the move screen draws the joints of the target position beside the robot's.
 */
package com.ur.move;

public interface JointPaintStrategy {
    void hideTargetPositions();
}
