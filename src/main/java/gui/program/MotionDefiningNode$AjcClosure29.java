/*
 * AspectJ AroundClosure that lets advice proceed into setUseActiveTCP_aroundBody28 on a
 * MotionDefiningNode with a captured boolean flag.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MotionDefiningNode$AjcClosure29 extends AroundClosure {

    public MotionDefiningNode$AjcClosure29(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanValue unboxes slot 1; the args parameter is ignored and null
        // returned.
        MotionDefiningNode.setUseActiveTCP_aroundBody28((MotionDefiningNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
