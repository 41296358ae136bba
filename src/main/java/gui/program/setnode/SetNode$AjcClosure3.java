/*
 * AspectJ around-advice closure: run casts the captured state to SetNode, Type and JoinPoint,
 * calls reset_aroundBody2 with them, and returns null.
 */
package gui.program.setnode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNode$AjcClosure3 extends AroundClosure {
    public SetNode$AjcClosure3(Object[] mstate) {
        super(mstate);
    }

    public Object run(Object[] state) {
        Object[] mstate = this.state;
        SetNode.reset_aroundBody2((SetNode) mstate[0], (SetNode.Type) mstate[1], (JoinPoint) mstate[2]);
        return null;
    }
}
