/*
 * Carries a pending name change through the undo/redo aspect; run reads node, name and join point
 * from captured state and calls setNameImpl.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNameClosure extends AroundClosure {
    public SetNameClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AnchoredSequenceNode.setNameImpl((AnchoredSequenceNode) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
