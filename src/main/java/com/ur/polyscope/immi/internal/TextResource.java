/*
 * Guice supplies TextResourceImpl for this interface by default. Each method returns one localized
 * label, for the template or for one of its waypoints.
 */
package com.ur.polyscope.immi.internal;

import com.google.inject.ImplementedBy;

// The texts of the Euromap 67 program template.
@ImplementedBy(TextResourceImpl.class)
public interface TextResource {
    String template();

    String templateWaypointStart();

    String templateWaypointWait();

    String templateWaypointTake();

    String templateWaypointDropBad();

    String templateWaypointDropGood();
}

