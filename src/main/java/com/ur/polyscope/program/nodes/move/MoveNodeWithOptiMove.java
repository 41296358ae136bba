package com.ur.polyscope.program.nodes.move;

// A move node with OptiMove speed and acceleration.
import com.ur.polyscope.valueobjects.Percentage;

public interface MoveNodeWithOptiMove {
    Percentage getOptiMoveSpeed();

    void setOptiMoveSpeed(Percentage speed);

    Percentage getOptiMoveAcceleration();

    void setOptiMoveAcceleration(Percentage acceleration);
}
