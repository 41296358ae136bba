/*
 * Lets AspectJ around advice proceed to the setPositionReference body. run casts the stored
 * Position, passes target and join point, returns null.
 */
package gui.program.position;

import com.ur.move.Position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PositionNode$AjcClosure5 extends AroundClosure {
	public PositionNode$AjcClosure5(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		PositionNode.setPositionReference_aroundBody4((PositionNode) state[0], (Position) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
