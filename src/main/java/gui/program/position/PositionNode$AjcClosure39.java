/*
 * Lets AspectJ around advice reach the setInternalVariable body numbered 38. run casts target,
 * Variable and join point from state and returns null.
 */
package gui.program.position;

import com.ur.view.variables.core.Variable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PositionNode$AjcClosure39 extends AroundClosure {
	public PositionNode$AjcClosure39(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		PositionNode.setInternalVariable_aroundBody38((PositionNode) state[0], (Variable) state[1], (JoinPoint) state[2]);
		return null;
	}
}
