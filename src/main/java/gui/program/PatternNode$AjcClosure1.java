/*
 * Lets AspectJ around advice run PatternNode.setCounterVariable_aroundBody0 on demand: run unpacks
 * the node, ProgramVariable and JoinPoint kept in state slots 0 to 2, passes them on, and returns
 * null.
 */
package gui.program;

import org.aspectj.runtime.internal.AroundClosure;

public class PatternNode$AjcClosure1 extends AroundClosure {
    public PatternNode$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = super.state;
        gui.program.PatternNode.setCounterVariable_aroundBody0((gui.program.PatternNode) state[0], (com.ur.view.variables.core.ProgramVariable) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
