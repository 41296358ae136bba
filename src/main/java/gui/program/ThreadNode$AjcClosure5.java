/*
 * Lets AspectJ around advice run ThreadNode.setRunOnlyOnce_aroundBody4 later, using a ThreadNode,
 * a boxed flag and a JoinPoint from state.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThreadNode$AjcClosure5 extends AroundClosure {

    public ThreadNode$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array holds only Objects, so Conversions.booleanValue unboxes state[1] back to
        // the primitive boolean the method takes.
        ThreadNode.setRunOnlyOnce_aroundBody4((ThreadNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
