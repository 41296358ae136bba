/*
 * Holds a pending PopupNode.setHaltProgram call for ProgramUndoRedoAspect's around advice; run
 * unboxes state slot 1 with Conversions.booleanValue and calls setHaltProgram_aroundBody8.
 */
package gui.program;

import org.aspectj.runtime.internal.AroundClosure;

public class PopupNode$AjcClosure9 extends AroundClosure {
    public PopupNode$AjcClosure9(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = super.state;
        gui.program.PopupNode.setHaltProgram_aroundBody8((gui.program.PopupNode) state[0], org.aspectj.runtime.internal.Conversions.booleanValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
