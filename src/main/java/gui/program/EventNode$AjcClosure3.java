/*
 * Runs the next layer of EventNode.setExpression. It unpacks the captured node, expression branch
 * and join point from the closure state and calls setExpression_aroundBody2, which applies the
 * entities-change around advice.
 */
package gui.program;

import com.ur.swing.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventNode$AjcClosure3 extends AroundClosure {
    public EventNode$AjcClosure3(Object[] args) {
	super(args);
    }

    public Object run(Object[] args) {
	Object[] state = super.state;
	EventNode.setExpression_aroundBody2((EventNode) state[0],
		(ExpressionBranchNode) state[1],
		(JoinPoint) state[2]);
	return null;
    }
}
