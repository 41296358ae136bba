/*
 * Describes an Until condition that writes its own script code and carries a parent UntilNode, a
 * deceleration and a kind.
 */
package com.ur.polyscope.program.nodes.until.types;

// The condition of an Until node: expression, distance, I/O, tool contact or reached waypoint.
import com.ur.polyscope.program.nodes.until.MoveThreadScriptParams;
import com.ur.polyscope.program.nodes.until.UntilNode;
import com.ur.util.Optional;

public interface UntilTypeNode extends Cloneable {
    enum Type {
        NONE,
        EXPRESSION,
        DISTANCE,
        IO,
        TOOL_CONTACT_DETECTION,
        REACHED_WAYPOINT
    }

    /**
     * Receives the move thread to stop, if any; an empty Optional means no thread is passed.
     */
    String generateScriptCode(Optional<MoveThreadScriptParams> moveThreadScriptParams);

    boolean isUndefined();

    void setParent(UntilNode parent);

    UntilNode getParent();

    /**
     * Overrides Object.clone as public with a covariant return type, so callers need no cast.
     */
    UntilTypeNode clone();

    double getDeceleration();

    void setDeceleration(double deceleration);

    Type getType();
}

