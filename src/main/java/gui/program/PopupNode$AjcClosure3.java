/*
 * Holds a pending PopupNode.setInputType call for ProgramUndoRedoAspect's around advice; run
 * unpacks node, InputType and JoinPoint from state and calls setInputType_aroundBody2.
 */
package gui.program;

import org.aspectj.runtime.internal.AroundClosure;

public class PopupNode$AjcClosure3 extends AroundClosure {
    public PopupNode$AjcClosure3(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = super.state;
        gui.program.PopupNode.setInputType_aroundBody2((gui.program.PopupNode) state[0], (gui.program.PopupNode.InputType) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
