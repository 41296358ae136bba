/*
 * Lets AspectJ around advice run PatternNode.setSecondAxisCount_aroundBody12 on demand: run
 * unboxes state slot 1 to an int with Conversions.intValue, passes it with the node and JoinPoint,
 * and returns null.
 */
package gui.program;

import org.aspectj.runtime.internal.AroundClosure;

public class PatternNode$AjcClosure13 extends AroundClosure {
    public PatternNode$AjcClosure13(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = super.state;
        gui.program.PatternNode.setSecondAxisCount_aroundBody12((gui.program.PatternNode) state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
