/*
 * Lets AspectJ around advice proceed to the body of setUseSharedBlendParameter. run unboxes the
 * stored target, boolean argument and join point, calls that body and returns null.
 */
package gui.program.position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PositionNode$AjcClosure1 extends AroundClosure {
	public PositionNode$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		PositionNode.setUseSharedBlendParameter_aroundBody0((PositionNode) state[0], Conversions.booleanValue(state[1]),
				(JoinPoint) state[2]);
		return null;
	}
}
