/*
 * AspectJ around-advice closure: run takes the captured SetNode, unboxes slot 1 to an int with
 * Conversions.intValue, and calls setDigitalValue_aroundBody38 with the slot 2 JoinPoint,
 * returning null.
 */
package gui.program.setnode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetNode$AjcClosure39 extends AroundClosure {
    public SetNode$AjcClosure39(Object[] mstate) {
        super(mstate);
    }

    public Object run(Object[] state) {
        Object[] mstate = this.state;
        SetNode.setDigitalValue_aroundBody38((SetNode) mstate[0], Conversions.intValue(mstate[1]),
                (JoinPoint) mstate[2]);
        return null;
    }
}
