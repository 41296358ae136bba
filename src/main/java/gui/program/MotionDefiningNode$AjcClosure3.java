/*
 * AspectJ AroundClosure that proceeds into setMotionType_aroundBody2 with a captured
 * MotionDefiningNode, MotionDefiningNode.MotionType value and JoinPoint.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MotionDefiningNode$AjcClosure3 extends AroundClosure {

    public MotionDefiningNode$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads state, not args; slot 1 must hold a MotionType or the cast fails.
        MotionDefiningNode.setMotionType_aroundBody2((MotionDefiningNode) state[0], (MotionDefiningNode.MotionType) state[1], (JoinPoint) state[2]);
        return null;
    }
}
