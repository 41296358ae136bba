/*
 * A named holder of a position (a waypoint); waypoints that share the position are linked.
 */
package com.ur.move;

import com.ur.lang.naming.NamedEntity;
import com.ur.monitor.model.JointPositionVector;

public interface PositionReference extends NamedEntity {

    String getName();

    void setName(String name);

    Position getPositionReference();

    void setPositionReference(Position position);

    JointPositionVector getJointPositionVector();

    boolean isUndefined();
}
