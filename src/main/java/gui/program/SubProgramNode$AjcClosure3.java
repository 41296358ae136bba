/*
 * Lets the around advice run SubProgramNode.setName_aroundBody2 later. Its state array holds the
 * node, the new name string and the join point, in that order.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubProgramNode$AjcClosure3 extends AroundClosure {

    public SubProgramNode$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubProgramNode.setName_aroundBody2((SubProgramNode) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
