/*
 * Lets AspectJ around advice proceed to the setCartesianSpeed body. run unboxes the stored double,
 * passes it with target and join point, and returns null.
 */
package gui.program.position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PositionNode$AjcClosure13 extends AroundClosure {
	public PositionNode$AjcClosure13(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		PositionNode.setCartesianSpeed_aroundBody12((PositionNode) state[0], Conversions.doubleValue(state[1]),
				(JoinPoint) state[2]);
		return null;
	}
}
