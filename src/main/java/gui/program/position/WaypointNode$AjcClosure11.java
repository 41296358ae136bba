/*
 * An AspectJ around-closure whose run method calls WaypointNode.setPosition_aroundBody10 with the
 * node, Position and join point held in its state array.
 */
package gui.program.position;

import com.ur.move.Position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaypointNode$AjcClosure11 extends AroundClosure { 
    public WaypointNode$AjcClosure11(Object[] args)
    { super(args); }
    
    public Object run(Object[] args)
    { Object[] closureState = this.state;
        // Uses the constructor's state, not run's args; the body returns nothing, so run returns
        // null.
        WaypointNode.setPosition_aroundBody10((WaypointNode)closureState[0], (Position)closureState[1], (JoinPoint)closureState[2]);
        return null; }
    }
