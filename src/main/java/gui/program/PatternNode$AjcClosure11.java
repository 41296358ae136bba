/*
 * Lets AspectJ around advice run PatternNode.setFirstAxisCount_aroundBody10 on demand: run unboxes
 * state slot 1 to an int with Conversions.intValue, passes it with the node and JoinPoint, and
 * returns null.
 */
package gui.program;

import org.aspectj.runtime.internal.AroundClosure;

public class PatternNode$AjcClosure11 extends AroundClosure {
    public PatternNode$AjcClosure11(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = super.state;
        gui.program.PatternNode.setFirstAxisCount_aroundBody10((gui.program.PatternNode) state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
