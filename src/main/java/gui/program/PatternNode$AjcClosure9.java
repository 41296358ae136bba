/*
 * Lets AspectJ around advice run PatternNode.setPrefersPersistentCounterVariableValue_aroundBody8
 * on demand: run unboxes state slot 1 with Conversions.booleanValue, passes it with the node and
 * JoinPoint, and returns null.
 */
package gui.program;

import org.aspectj.runtime.internal.AroundClosure;

public class PatternNode$AjcClosure9 extends AroundClosure {
    public PatternNode$AjcClosure9(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = super.state;
        gui.program.PatternNode.setPrefersPersistentCounterVariableValue_aroundBody8((gui.program.PatternNode) state[0], org.aspectj.runtime.internal.Conversions.booleanValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
