/*
 * Lets AspectJ around advice reach the argument-free setUsingNextMotionTime body. run passes only
 * target and join point, then returns null.
 */
package gui.program.position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PositionNode$AjcClosure29 extends AroundClosure {
	public PositionNode$AjcClosure29(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		PositionNode.setUsingNextMotionTime_aroundBody28((PositionNode) state[0], (JoinPoint) state[1]);
		return null;
	}
}
