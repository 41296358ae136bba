/*
 * AspectJ around-advice closure: run casts the captured state to SetNode, Type and JoinPoint,
 * calls setType_aroundBody24 with them, and returns null.
 */
package gui.program.setnode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNode$AjcClosure25 extends AroundClosure {
    public SetNode$AjcClosure25(Object[] mstate) {
        super(mstate);
    }

    public Object run(Object[] state) {
        Object[] mstate = this.state;
        SetNode.setType_aroundBody24((SetNode) mstate[0], (SetNode.Type) mstate[1], (JoinPoint) mstate[2]);
        return null;
    }
}
