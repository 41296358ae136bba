/*
 * Lets the around advice run SubProgramNode.adjust_aroundBody16 later. Its state array holds the
 * node, a ProgramRootNode and the join point, in that order.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubProgramNode$AjcClosure17 extends AroundClosure {

    public SubProgramNode$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubProgramNode.adjust_aroundBody16((SubProgramNode) state[0], (ProgramRootNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
