/*
 * AspectJ AroundClosure that proceeds into setCartesianAcceleration_aroundBody20 on a
 * MotionDefiningNode using a double and JoinPoint captured at construction.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MotionDefiningNode$AjcClosure21 extends AroundClosure {

    public MotionDefiningNode$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads captured state rather than args; slot 1 is unboxed by Conversions.doubleValue.
        MotionDefiningNode.setCartesianAcceleration_aroundBody20((MotionDefiningNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
