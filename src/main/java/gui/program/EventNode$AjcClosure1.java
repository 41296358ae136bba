/*
 * Runs the innermost body of EventNode.setExpression. It unpacks the captured node, new expression
 * branch and join point from the closure state and calls setExpression_aroundBody0.
 */
package gui.program;

import com.ur.swing.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventNode$AjcClosure1 extends AroundClosure {
    public EventNode$AjcClosure1(Object[] args) {
	super(args);
    }

    public Object run(Object[] args) {
	Object[] state = super.state;
	EventNode.setExpression_aroundBody0((EventNode) state[0],
		(ExpressionBranchNode) state[1],
		(JoinPoint) state[2]);
	return null;
    }
}
