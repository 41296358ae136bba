package com.ur.polyscope.immi.internal;

// The texts of the Euromap 67 program template.
public interface TextResource {
    String template();

    String templateWaypointStart();

    String templateWaypointWait();

    String templateWaypointTake();

    String templateWaypointDropBad();

    String templateWaypointDropGood();
}

