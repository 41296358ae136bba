/*
 * Carries a pending anchor waypoint change through the undo/redo aspect; when run, it unpacks
 * node, waypoint and join point from its captured state.
 */
package gui.program;

import gui.program.position.WaypointNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetAnchorWaypointNodeClosure extends AroundClosure {
    public SetAnchorWaypointNodeClosure(Object[] args) {
        super(args);
    }

    /**
     * Ignores args and uses the state captured at construction.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        AnchoredSequenceNode.setAnchorWaypointNodeImpl((AnchoredSequenceNode) state[0], (WaypointNode) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
