/*
 * An AspectJ around-closure whose run method calls
 * WaypointNode.setNameInCompoundChange_aroundBody2 with the node, name string and join point held
 * in its state array.
 */
package gui.program.position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaypointNode$AjcClosure3 extends AroundClosure { 
        public WaypointNode$AjcClosure3(Object[] args)
        { super(args); }
        
        public Object run(Object[] args)
        { Object[] closureState = this.state;
            // Uses the state captured at construction; run's args are ignored and null is
            // returned.
            WaypointNode.setNameInCompoundChange_aroundBody2((WaypointNode)closureState[0],
                    (String)closureState[1], (JoinPoint)closureState[2]);
            return null; }
        }
