/*
 * An AspectJ around closure that, when the advice proceeds, calls AssignmentNode.setVariableImpl
 * with the node, variable and join point stored at construction, and returns null.
 */
package gui.program;

import com.ur.view.variables.core.Variable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AssignmentNode$AjcClosure1 extends AroundClosure
{
	public AssignmentNode$AjcClosure1(Object[] args)
	{
		super(args);
	}

	public Object run(Object[] args)
	{
		Object[] state = this.state;
		AssignmentNode.setVariableImpl((AssignmentNode)state[0], (Variable)state[1], (JoinPoint)state[2]);
		return null;
	}
}
