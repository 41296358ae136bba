/*
 * The title of the program node that a program starts from, shown when the robot must first move
 * there.
 */
package com.ur.move;

public interface StartingNodeTitle {
    String getStartingNodeTitle();
}
