/*
 * Holds a pending PopupNode.setVariable call for ProgramUndoRedoAspect's around advice; run
 * unpacks node, Variable and JoinPoint from state and calls setVariable_aroundBody0.
 */
package gui.program;

import org.aspectj.runtime.internal.AroundClosure;

public class PopupNode$AjcClosure1 extends AroundClosure {
    public PopupNode$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = super.state;
        gui.program.PopupNode.setVariable_aroundBody0((gui.program.PopupNode) state[0], (com.ur.view.variables.core.Variable) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
