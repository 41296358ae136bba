/*
 * Wraps a call to setSubProgramNodeToCall_aroundBody0 as an AroundClosure, taking the node, the
 * subprogram node and the join point from its stored state array.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ artifact
 */
public class CallSubProgramNode$AjcClosure1 extends AroundClosure {

    public CallSubProgramNode$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _$params) {
        Object[] state = super.state;

        CallSubProgramNode.setSubProgramNodeToCall_aroundBody0(
                (CallSubProgramNode) state[0],
                (SubProgramNode) state[1],
                (JoinPoint) state[2]);


        // The call's result, if any, is dropped, so run always returns null.
        return null;
    }
}
