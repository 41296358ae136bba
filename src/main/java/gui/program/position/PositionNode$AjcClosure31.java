/*
 * Lets AspectJ around advice reach the setNextMotionTime body. run casts target, Time and join
 * point from its state array and returns null.
 */
package gui.program.position;

import com.ur.polyscope.valueobjects.Time;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PositionNode$AjcClosure31 extends AroundClosure {
	public PositionNode$AjcClosure31(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		PositionNode.setNextMotionTime_aroundBody30((PositionNode) state[0], (Time) state[1], (JoinPoint) state[2]);
		return null;
	}
}
