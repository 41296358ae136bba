/*
 * An AspectJ around-closure whose run method calls WaypointNode.setPositionNodeType_aroundBody14
 * with the node, PositionNodeType and join point taken from its state array.
 */
package gui.program.position;

import com.ur.polyscope.program.nodes.move.PositionNodeType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaypointNode$AjcClosure15 extends AroundClosure { 
        public WaypointNode$AjcClosure15(Object[] args)
        { super(args); }
        
        public Object run(Object[] args)
        { Object[] closureState = this.state;
            // Values come from the state array passed at construction, not from run's args; the
            // call is void, so null is returned.
            WaypointNode.setPositionNodeType_aroundBody14((WaypointNode)closureState[0], 
                    (PositionNodeType)closureState[1], (JoinPoint)closureState[2]);
           return null; }
        }
