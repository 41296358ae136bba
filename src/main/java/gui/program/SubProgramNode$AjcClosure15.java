/*
 * Lets the around advice run SubProgramNode.setSubProgramRootNodeAndMoveNodes_aroundBody14 later.
 * Its state array holds the node, the target ProgramRootNode and the join point, in that order.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubProgramNode$AjcClosure15 extends AroundClosure {

    public SubProgramNode$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubProgramNode.setSubProgramRootNodeAndMoveNodes_aroundBody14((SubProgramNode) state[0], (ProgramRootNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
