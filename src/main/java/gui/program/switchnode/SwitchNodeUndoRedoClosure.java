/*
 * Closure the undo/redo aspect proceeds into. Its state array holds the switch, the expression
 * tree and the join point, in the order setExpression builds it, and run passes them to
 * applyExpressionWithEntitiesChange for the next aspect.
 */
package gui.program.switchnode;

import com.ur.swing.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SwitchNodeUndoRedoClosure extends AroundClosure {

    public SwitchNodeUndoRedoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SwitchNode.applyExpressionWithEntitiesChange((SwitchNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
