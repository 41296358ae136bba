/*
 * Lets AspectJ around advice reach the setOptiMoveSpeed body. run casts state to target,
 * Percentage and join point, calls the body and returns null.
 */
package gui.program.position;

import com.ur.polyscope.valueobjects.Percentage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PositionNode$AjcClosure25 extends AroundClosure {
	public PositionNode$AjcClosure25(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		PositionNode.setOptiMoveSpeed_aroundBody24((PositionNode) state[0], (Percentage) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
