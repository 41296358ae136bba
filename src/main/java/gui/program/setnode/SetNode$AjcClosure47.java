/*
 * AspectJ around-advice closure: run casts the state captured at construction to SetNode,
 * InstallationVariableReference and JoinPoint, calls setVariable_aroundBody46 with them, and
 * always returns null.
 */
package gui.program.setnode;

import com.ur.view.variables.InstallationVariableReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNode$AjcClosure47 extends AroundClosure {
    public SetNode$AjcClosure47(Object[] mstate) {
        super(mstate);
    }

    public Object run(Object[] state) {
        Object[] mstate = this.state;
        SetNode.setVariable_aroundBody46((SetNode) mstate[0], (InstallationVariableReference) mstate[1],
                (JoinPoint) mstate[2]);
        return null;
    }
}
