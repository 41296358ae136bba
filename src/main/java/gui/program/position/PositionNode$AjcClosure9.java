/*
 * Lets AspectJ around advice proceed to the setAcceleration body. run casts target, Acceleration
 * and join point from stored state and returns null.
 */
package gui.program.position;

import com.ur.polyscope.valueobjects.Acceleration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PositionNode$AjcClosure9 extends AroundClosure {
	public PositionNode$AjcClosure9(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		PositionNode.setAcceleration_aroundBody8((PositionNode) state[0], (Acceleration) state[1], (JoinPoint) state[2]);
		return null;
	}
}
