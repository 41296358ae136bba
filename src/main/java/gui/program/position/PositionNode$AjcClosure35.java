/*
 * Lets AspectJ around advice reach the argument-free setUsingIndividualParameters body. run passes
 * only target and join point and returns null.
 */
package gui.program.position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PositionNode$AjcClosure35 extends AroundClosure {
	public PositionNode$AjcClosure35(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		PositionNode.setUsingIndividualParameters_aroundBody34((PositionNode) state[0], (JoinPoint) state[1]);
		return null;
	}
}
