package gui.program;

import com.ur.swing.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IfNode$AjcClosure7 extends AroundClosure {

	public IfNode$AjcClosure7(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object result = null;
		// state holds the target node, the expression and the join point
		Object[] state = super.state;
		IfNode.setExpression_aroundBody6((IfNode) state[0],
				(ExpressionBranchNode) state[1], (JoinPoint) state[2]);
		return result;
	}

}
