/*
 * Lets the around advice run SubProgramNode.setKeepSynchronizedWithDisk_aroundBody12 later. Its
 * state array holds the node, the flag boxed as a Boolean (unboxed by Conversions.booleanValue),
 * and then the join point.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SubProgramNode$AjcClosure13 extends AroundClosure {

    public SubProgramNode$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubProgramNode.setKeepSynchronizedWithDisk_aroundBody12((SubProgramNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
