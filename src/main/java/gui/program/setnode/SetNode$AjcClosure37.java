/*
 * AspectJ around-advice closure: run casts the state captured at construction to SetNode,
 * PinReference and JoinPoint, passes them to setAnalogPinReference_aroundBody36, and returns null.
 */
package gui.program.setnode;

import com.ur.polyscope.pin.PinReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNode$AjcClosure37 extends AroundClosure {
    public SetNode$AjcClosure37(Object[] mstate) {
        super(mstate);
    }

    public Object run(Object[] state) {
        Object[] mstate = this.state;
        SetNode.setAnalogPinReference_aroundBody36((SetNode) mstate[0], (PinReference) mstate[1],
                (JoinPoint) mstate[2]);
        return null;
    }
}
