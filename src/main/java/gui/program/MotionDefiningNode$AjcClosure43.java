/*
 * AspectJ AroundClosure that proceeds into setUsingOptiMove_aroundBody42 on a MotionDefiningNode
 * with a captured boolean and JoinPoint.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MotionDefiningNode$AjcClosure43 extends AroundClosure {

    public MotionDefiningNode$AjcClosure43(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Uses state rather than args; slot 1 is unboxed with Conversions.booleanValue.
        MotionDefiningNode.setUsingOptiMove_aroundBody42((MotionDefiningNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
