/*
 * An around closure whose run ignores its argument and passes the stored node, ValueSource and
 * join point to AssignmentNode.setValueSourceImpl, then returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AssignmentNode$AjcClosure11 extends AroundClosure
{
	public AssignmentNode$AjcClosure11(Object[] args)
	{
		super(args);
	}

	public Object run(Object[] args)
	{
		Object[] state = this.state;
		AssignmentNode.setValueSourceImpl((AssignmentNode)state[0], (AssignmentNode.ValueSource)state[1], (JoinPoint)state[2]);
		return null;
	}
}
