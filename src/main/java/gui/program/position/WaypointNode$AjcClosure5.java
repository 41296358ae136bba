/*
 * An AspectJ around-closure whose run method calls
 * WaypointNode.setNameInCompoundChange_aroundBody4, not the body2 variant used by closure 3,
 * passing the node, name and join point from its state.
 */
package gui.program.position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaypointNode$AjcClosure5 extends AroundClosure { 
        public WaypointNode$AjcClosure5(Object[] args)
        { super(args); }
        
        public Object run(Object[] args)
       {
                Object[] closureState = this.state;
                // The casts fix the state order as node, String, JoinPoint; run's args are unused.
                WaypointNode.setNameInCompoundChange_aroundBody4((WaypointNode)closureState[0], (String)closureState[1], (JoinPoint)closureState[2]);
                return null;
       }
    }
