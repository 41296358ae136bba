/*
 * AspectJ around-advice closure: run casts the captured state to SetNode,
 * SingleDigitalPulseActionState and JoinPoint, calls setSingleDigitalPulseActionState_aroundBody20
 * with them, and returns null.
 */
package gui.program.setnode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNode$AjcClosure21 extends AroundClosure {
    public SetNode$AjcClosure21(Object[] mstate) {
        super(mstate);
    }

    public Object run(Object[] state) {
        Object[] mstate = this.state;
        SetNode.setSingleDigitalPulseActionState_aroundBody20((SetNode) mstate[0],
                (SingleDigitalPulseActionState) mstate[1], (JoinPoint) mstate[2]);
        return null;
    }
}
