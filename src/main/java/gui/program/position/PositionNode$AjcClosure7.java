/*
 * Lets AspectJ around advice reach the setSpeed body. run casts target, Speed and join point from
 * its state array, then returns null.
 */
package gui.program.position;

import com.ur.polyscope.valueobjects.Speed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PositionNode$AjcClosure7 extends AroundClosure {
	public PositionNode$AjcClosure7(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		PositionNode.setSpeed_aroundBody6((PositionNode) state[0], (Speed) state[1], (JoinPoint) state[2]);
		return null;
	}
}
