/*
 * Lets AspectJ around advice run ThreadNode.setName_aroundBody2 later, using the values held in
 * the closure's state array.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThreadNode$AjcClosure3 extends AroundClosure {

    public ThreadNode$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter goes unused, so state must hold ThreadNode, String and JoinPoint in
        // that order or a cast fails.
        ThreadNode.setName_aroundBody2((ThreadNode) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
