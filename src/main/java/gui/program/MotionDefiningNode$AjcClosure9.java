/*
 * AspectJ AroundClosure that proceeds into setJointSpeed_aroundBody8 for a MotionDefiningNode with
 * its captured double argument.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MotionDefiningNode$AjcClosure9 extends AroundClosure {

    public MotionDefiningNode$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads state rather than args; Conversions.doubleValue unboxes the value in slot 1.
        MotionDefiningNode.setJointSpeed_aroundBody8((MotionDefiningNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
