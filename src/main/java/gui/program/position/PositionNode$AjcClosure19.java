/*
 * Lets AspectJ around advice proceed to the setStopPoint body. run unboxes the stored boolean,
 * passes target and join point too, and returns null.
 */
package gui.program.position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PositionNode$AjcClosure19 extends AroundClosure {
	public PositionNode$AjcClosure19(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		PositionNode.setStopPoint_aroundBody18((PositionNode) state[0], Conversions.booleanValue(state[1]),
				(JoinPoint) state[2]);
		return null;
	}
}
