/*
 * An around closure whose run passes the stored node, message string and join point to
 * AssignmentNode.setAssignmentOperatorMessageImpl, then returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AssignmentNode$AjcClosure15 extends AroundClosure
{
	public AssignmentNode$AjcClosure15(Object[] args)
	{
		super(args);
	}

	public Object run(Object[] args)
	{
		Object[] state = this.state;
		AssignmentNode.setAssignmentOperatorMessageImpl((AssignmentNode)state[0], (String)state[1], (JoinPoint)state[2]);
		return null;
	}
}
