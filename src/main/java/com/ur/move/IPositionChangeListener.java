/*
 * Told when a position that it subscribes to changes.
 */
package com.ur.move;

public interface IPositionChangeListener {
    void positionChanged(Position position);
}
