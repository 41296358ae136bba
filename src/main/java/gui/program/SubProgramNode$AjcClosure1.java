/*
 * Holds the arguments of a deferred SubProgramNode.clear call so the around advice can run
 * clear_aroundBody0. Its state array carries the node, then the join point.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubProgramNode$AjcClosure1 extends AroundClosure {

    public SubProgramNode$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubProgramNode.clear_aroundBody0((SubProgramNode) state[0], (JoinPoint) state[1]);
        return null;
    }
}
