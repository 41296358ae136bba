/*
 * Carries the delete action's state into the around advice; run casts action, node and join point
 * by index and returns performDelete's collection to the advice.
 */
package com.ur.view.action;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteNodeAction$AjcClosure1 extends AroundClosure
{
 public DeleteNodeAction$AjcClosure1(Object[] args) {
	    super(args);
	 }

	public Object run(Object[] args) {
		Object[] state = (Object[]) (this.state);
		return DeleteNodeAction.performDelete(((DeleteNodeAction)state[0]), ((AbstractProgramNode)state[1]), ((JoinPoint)state[2]));
	}

}
