/*
 * AspectJ around-advice closure holding four slots: run casts them to SetNode, Pin, Time and
 * JoinPoint, calls setSingleDigitalPulseAndType_aroundBody22, and always returns null.
 */
package gui.program.setnode;

import com.ur.math.Time;
import com.ur.polyscope.viewfacade.pin.Pin;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNode$AjcClosure23 extends AroundClosure {
    public SetNode$AjcClosure23(Object[] mstate) {
        super(mstate);
    }

    public Object run(Object[] state) {
        Object[] mstate = this.state;
        SetNode.setSingleDigitalPulseAndType_aroundBody22((SetNode) mstate[0], (Pin) mstate[1], (Time) mstate[2],
                (JoinPoint) mstate[3]);
        return null;
    }
}
