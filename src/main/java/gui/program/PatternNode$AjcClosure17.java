/*
 * Lets AspectJ around advice run PatternNode.setDimensionality_aroundBody16 on demand: run casts
 * state slot 1 to PatternNode.Type, passes it with the node and JoinPoint, and returns null.
 */
package gui.program;

import org.aspectj.runtime.internal.AroundClosure;

public class PatternNode$AjcClosure17 extends AroundClosure {
    public PatternNode$AjcClosure17(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = super.state;
        gui.program.PatternNode.setDimensionality_aroundBody16((gui.program.PatternNode) state[0], (gui.program.PatternNode.Type) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
