/*
 * An AspectJ around-closure that, when run, calls WaypointNode.setName_aroundBody0 with the node,
 * name and join point stored in its state array.
 */
package gui.program.position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaypointNode$AjcClosure1 extends AroundClosure { 
    public WaypointNode$AjcClosure1(Object[] args)
    { super(args); }
    
    public Object run(Object[] args)
    { Object[] closureState = this.state;
        // The args parameter is ignored; all values come from the state passed to the constructor,
        // in the order node, String, JoinPoint.
        WaypointNode.setName_aroundBody0((WaypointNode)closureState[0], (String)closureState[1], (JoinPoint)closureState[2]);
        return null; }
    }
