/*
 * AspectJ around-advice closure: run casts the state captured at construction to SetNode,
 * DomainComponent and JoinPoint, passes them to setPayloadWithCog_aroundBody50, and always returns
 * null.
 */
package gui.program.setnode;

import com.ur.polyscope.application.DomainComponent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNode$AjcClosure51 extends AroundClosure {
    public SetNode$AjcClosure51(Object[] mstate) {
        super(mstate);
    }

    public Object run(Object[] state) {
        Object[] mstate = this.state;
        SetNode.setPayloadWithCog_aroundBody50((SetNode) mstate[0], (DomainComponent) mstate[1],
                (JoinPoint) mstate[2]);
        return null;
    }
}
