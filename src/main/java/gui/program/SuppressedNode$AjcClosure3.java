/*
 * Carries the arguments of SuppressedNode.setCommentString so ProgramUndoRedoAspect can run
 * setCommentString_aroundBody2. The state array holds the node, the comment and the join point.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SuppressedNode$AjcClosure3 extends AroundClosure {

    public SuppressedNode$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SuppressedNode.setCommentString_aroundBody2((SuppressedNode) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
