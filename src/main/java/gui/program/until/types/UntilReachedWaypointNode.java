/*
 * Represents an until condition that ends a move when its waypoint is reached, and keeps no
 * settings of its own. It reads the waypoint name from the node above its parent UntilNode. It
 * throws instead of producing script, so generating that condition's script must happen elsewhere.
 */
package gui.program.until.types;

import com.ur.polyscope.program.nodes.until.MoveThreadScriptParams;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.util.Optional;

import gui.program.position.WaypointNode;
import gui.program.until.UntilNode;

/**
 * Type class that represents reached waypoint.
 */
public class UntilReachedWaypointNode implements UntilTypeNode {

    private UntilNode parent;

    @Override
    public String generateScriptCode (Optional<MoveThreadScriptParams> moveThreadScriptParams) {
        throw new IllegalStateException("UntilReachedWaypoint does not have its own script generator");
    }

    @Override
    public UntilReachedWaypointNode clone() {
        // The copy starts without a parent; setParent must be called on it before
        // hasWaypointParent or getWaypointName.
        return new UntilReachedWaypointNode();
    }

    @Override
    public boolean isUndefined() {
        return false;
    }

    @Override
    public void setParent(com.ur.polyscope.program.nodes.until.UntilNode untilNode) {
        parent = (UntilNode)untilNode;
    }

    @Override
    public UntilNode getParent() {
        return parent;
    }

    @Override
    public Type getType() {
        return Type.REACHED_WAYPOINT;
    }

    @Override
    public String toString () {
        return "{UntilNode: {type: \"ReachedWaypoint\", waypoint: " + getWaypointName() + "}}";
    }

    public boolean hasWaypointParent () {
        // Needs setParent to have been called first, because the check looks through the stored
        // parent to that node's own parent.
        return parent.getParent() instanceof WaypointNode;
    }

    public String getWaypointName () {
        if (hasWaypointParent()) {
            WaypointNode waypointNode = (WaypointNode)parent.getParent();
            return waypointNode.getName();
        }
        // When the grandparent is not a waypoint, the name is empty, which toString then shows as
        // a blank waypoint.
        return "";
    }

    public double getDeceleration() {
        throw new RuntimeException("We shouldn't use this method");
    }

    @Override
    public void setDeceleration(double deceleration) {
    }
}
