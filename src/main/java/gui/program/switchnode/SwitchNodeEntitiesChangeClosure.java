/*
 * Closure the entities-change aspect proceeds into. Its state array holds the switch, the
 * expression tree and the join point, in the order applyExpressionWithEntitiesChange builds it,
 * and run passes them to applyExpression.
 */
package gui.program.switchnode;

import com.ur.swing.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SwitchNodeEntitiesChangeClosure extends AroundClosure {

    public SwitchNodeEntitiesChangeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SwitchNode.applyExpression((SwitchNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
