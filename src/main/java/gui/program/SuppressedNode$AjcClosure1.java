/*
 * Carries the arguments of SuppressedNode.setSuppressedNode so ProgramUndoRedoAspect can run
 * setSuppressedNode_aroundBody0 inside its advice. The state array holds the node, the wrapped
 * AbstractProgramNode and the join point.
 */
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SuppressedNode$AjcClosure1 extends AroundClosure {

    public SuppressedNode$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SuppressedNode.setSuppressedNode_aroundBody0((SuppressedNode) state[0], (AbstractProgramNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
