/*
 * Lets AspectJ around advice proceed to the setMotionParameters body. run casts the stored
 * MotionParameters and join point, calls it, returns null.
 */
package gui.program.position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PositionNode$AjcClosure37 extends AroundClosure {
	public PositionNode$AjcClosure37(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		PositionNode.setMotionParameters_aroundBody36((PositionNode) state[0], (MotionParameters) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
