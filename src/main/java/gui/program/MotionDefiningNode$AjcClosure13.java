/*
 * AspectJ AroundClosure through which advice proceeds into setCartesianSpeed_aroundBody12, using
 * the node, double and JoinPoint captured at construction.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MotionDefiningNode$AjcClosure13 extends AroundClosure {

    public MotionDefiningNode$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is node, boxed double, JoinPoint; a different layout fails with
        // ClassCastException.
        MotionDefiningNode.setCartesianSpeed_aroundBody12((MotionDefiningNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
