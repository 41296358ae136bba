/*
 * Lets AspectJ around advice reach the setKinematicFlags body. run unboxes the stored int, passes
 * it with target and join point, and returns null.
 */
package gui.program.position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PositionNode$AjcClosure43 extends AroundClosure {
	public PositionNode$AjcClosure43(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		PositionNode.setKinematicFlags_aroundBody42((PositionNode) state[0], Conversions.intValue(state[1]),
				(JoinPoint) state[2]);
		return null;
	}
}
