/*
 * An around closure that runs AssignmentNode.doSubstituteReferenceImpl on the stored node,
 * original, substitute and join point. It boxes the boolean result with Conversions so the advice
 * can return it as an Object.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AssignmentNode$AjcClosure17 extends AroundClosure
{
	public AssignmentNode$AjcClosure17(Object[] args)
	{
		super(args);
	}

	public Object run(Object[] args)
	{
		Object[] state = this.state;
		return Conversions.booleanObject(AssignmentNode.doSubstituteReferenceImpl((AssignmentNode)state[0], state[1], state[2], (JoinPoint)state[3]));
	}
}
