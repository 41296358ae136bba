/*
 * An AspectJ around-closure whose run method calls WaypointNode.unLink_aroundBody6 with the node,
 * a String argument and the join point taken from its state array.
 */
package gui.program.position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaypointNode$AjcClosure7 extends AroundClosure { 
        public WaypointNode$AjcClosure7(Object[] args)
        { super(args); }
        
        public Object run(Object[] args)
        { Object[] closureState = this.state;
            // The body is void, so run returns null; the values come from the state, not from
            // args.
            WaypointNode.unLink_aroundBody6((WaypointNode)closureState[0], (String)closureState[1], (JoinPoint)closureState[2]);
            return null; }
        }
