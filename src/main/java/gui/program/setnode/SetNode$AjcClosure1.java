/*
 * AspectJ around-advice closure: run ignores its argument, reads the state captured at
 * construction as SetNode, Type and JoinPoint, calls setTypeAndResetOthers_aroundBody0 and returns
 * null.
 */
package gui.program.setnode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNode$AjcClosure1 extends AroundClosure {
    public SetNode$AjcClosure1(Object[] mstate) {
        super(mstate);
    }

    public Object run(Object[] state) {
        Object[] mstate = this.state;
        SetNode.setTypeAndResetOthers_aroundBody0((SetNode) mstate[0], (SetNode.Type) mstate[1], (JoinPoint) mstate[2]);
        return null;
    }
}
