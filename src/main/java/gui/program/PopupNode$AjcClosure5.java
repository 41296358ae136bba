/*
 * Holds a pending PopupNode.setType call for ProgramUndoRedoAspect's around advice; run unpacks
 * node, MessageDialogType and JoinPoint from state and calls setType_aroundBody4.
 */
package gui.program;

import org.aspectj.runtime.internal.AroundClosure;

public class PopupNode$AjcClosure5 extends AroundClosure {
    public PopupNode$AjcClosure5(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = super.state;
        gui.program.PopupNode.setType_aroundBody4((gui.program.PopupNode) state[0], (com.ur.swing.dialog.MessageDialogType) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
