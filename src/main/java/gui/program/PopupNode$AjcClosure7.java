/*
 * Holds a pending PopupNode.setMessage call for ProgramUndoRedoAspect's around advice; run unpacks
 * node, String and JoinPoint from state and calls setMessage_aroundBody6.
 */
package gui.program;

import org.aspectj.runtime.internal.AroundClosure;

public class PopupNode$AjcClosure7 extends AroundClosure {
    public PopupNode$AjcClosure7(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = super.state;
        gui.program.PopupNode.setMessage_aroundBody6((gui.program.PopupNode) state[0], (java.lang.String) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
