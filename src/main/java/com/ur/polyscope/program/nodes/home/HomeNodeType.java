package com.ur.polyscope.program.nodes.home;

// How a Safe Home node moves: by speed and acceleration, or by time.
public enum HomeNodeType {
    UNDEFINED,
    SPEED_AND_ACCELERATION,
    TIME
}

