/*
 * AspectJ AroundClosure that lets advice proceed into setPositionType_aroundBody4 with a captured
 * MotionDefiningNode, PositionType and JoinPoint.
 */
package gui.program;

import com.ur.polyscope.program.nodes.move.PositionType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MotionDefiningNode$AjcClosure5 extends AroundClosure {

    public MotionDefiningNode$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads state, not args; slot 1 is cast to PositionType, then null returned.
        MotionDefiningNode.setPositionType_aroundBody4((MotionDefiningNode) state[0], (PositionType) state[1], (JoinPoint) state[2]);
        return null;
    }
}
