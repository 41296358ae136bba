/*
 * An AspectJ around-closure whose run method calls WaypointNode.linkTo_aroundBody12 with the node,
 * PositionReference and join point stored in its state array.
 */
package gui.program.position;

import com.ur.move.PositionReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaypointNode$AjcClosure13 extends AroundClosure { 
        public WaypointNode$AjcClosure13(Object[] args)
        { super(args); }
        
        public Object run(Object[] args)
        { Object[] closureState = this.state;
            // The state must hold exactly these three types in this order, or the casts throw
            // ClassCastException; run's own args go unused.
            WaypointNode.linkTo_aroundBody12((WaypointNode)closureState[0], (PositionReference)closureState[1], (JoinPoint)closureState[2]);
            return null; }
        }
