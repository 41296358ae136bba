/*
 * Lets AspectJ around advice run PatternNode.setThirdAxisCount_aroundBody14 on demand: run unboxes
 * state slot 1 to an int with Conversions.intValue, passes it with the node and JoinPoint, and
 * returns null.
 */
package gui.program;

import org.aspectj.runtime.internal.AroundClosure;

public class PatternNode$AjcClosure15 extends AroundClosure {
    public PatternNode$AjcClosure15(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = super.state;
        gui.program.PatternNode.setThirdAxisCount_aroundBody14((gui.program.PatternNode) state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
