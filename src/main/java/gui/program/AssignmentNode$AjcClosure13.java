/*
 * An around closure whose run passes the stored node, OperatorValueType and join point to
 * AssignmentNode.setOperatorValueTypeImpl, then returns null because that call is void.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AssignmentNode$AjcClosure13 extends AroundClosure
{
	public AssignmentNode$AjcClosure13(Object[] args)
	{
		super(args);
	}

	public Object run(Object[] args)
	{
		Object[] state = this.state;
		AssignmentNode.setOperatorValueTypeImpl((AssignmentNode)state[0], (AssignmentNode.OperatorValueType)state[1], (JoinPoint)state[2]);
		return null;
	}
}
