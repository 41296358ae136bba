/*
 * AspectJ around-advice closure: run takes the captured SetNode, unboxes slot 1 to a double with
 * Conversions.doubleValue, and calls setAnalogValueAndType_aroundBody10 with the slot 2 JoinPoint,
 * returning null.
 */
package gui.program.setnode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetNode$AjcClosure11 extends AroundClosure {
    public SetNode$AjcClosure11(Object[] mstate) {
        super(mstate);
    }

    public Object run(Object[] state) {
        Object[] mstate = this.state;
        SetNode.setAnalogValueAndType_aroundBody10((SetNode) mstate[0], Conversions.doubleValue(mstate[1]),
                (JoinPoint) mstate[2]);
        return null;
    }
}
