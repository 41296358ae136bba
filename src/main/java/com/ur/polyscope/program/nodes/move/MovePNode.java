package com.ur.polyscope.program.nodes.move;

// A Move node moving at constant tool speed (process move), with a shared blend radius.
public interface MovePNode extends MoveNode {
    double getToolSpeed();

    void setToolSpeed(double value);

    double getToolAcceleration();

    void setToolAcceleration(double value);

    double getBlend();

    void setBlend(double blend);
}

