/*
 * AspectJ around-advice closure: run casts the captured state to SetNode, Pin and JoinPoint,
 * passes them to setAnalogOutputAndType_aroundBody8, and returns null.
 */
package gui.program.setnode;

import com.ur.polyscope.viewfacade.pin.Pin;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNode$AjcClosure9 extends AroundClosure {
    public SetNode$AjcClosure9(Object[] mstate) {
        super(mstate);
    }

    public Object run(Object[] state) {
        Object[] mstate = this.state;
        SetNode.setAnalogOutputAndType_aroundBody8((SetNode) mstate[0], (Pin) mstate[1], (JoinPoint) mstate[2]);
        return null;
    }
}
