/*
 * Lets the around advice run SubProgramNode.setName_aroundBody4 later. Its state array holds the
 * node, the new name string and the join point, in that order.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubProgramNode$AjcClosure5 extends AroundClosure {

    public SubProgramNode$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubProgramNode.setName_aroundBody4((SubProgramNode) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
