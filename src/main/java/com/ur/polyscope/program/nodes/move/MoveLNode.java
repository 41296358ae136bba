package com.ur.polyscope.program.nodes.move;

// A Move node moving linearly in tool space, at a tool speed and acceleration.
public interface MoveLNode extends MoveNode {
    double getToolSpeed();

    void setToolSpeed(double value);

    double getToolAcceleration();

    void setToolAcceleration(double value);
}

