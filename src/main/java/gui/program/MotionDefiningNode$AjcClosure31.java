/*
 * AspectJ AroundClosure for proceeding into setUseActiveTCP_aroundBody30, separate from closure
 * 29's body, using a stored node and boolean.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MotionDefiningNode$AjcClosure31 extends AroundClosure {

    public MotionDefiningNode$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // State is node, boxed boolean, JoinPoint; Conversions.booleanValue unboxes slot 1, args
        // unused.
        MotionDefiningNode.setUseActiveTCP_aroundBody30((MotionDefiningNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
