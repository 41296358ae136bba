/*
 * Carries the copy action's state array into the around advice; run unpacks action, event and join
 * point by index, calls performCopy and returns null.
 */
package com.ur.view.action;

import java.awt.event.ActionEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CopyNodeAction$AjcClosure1 extends AroundClosure
{
 public CopyNodeAction$AjcClosure1(Object[] args) {
	    super(args);
	 }

	public Object run(Object[] args) {
		Object[] state = (Object[]) (this.state);
		CopyNodeAction.performCopy(((CopyNodeAction)state[0]), ((ActionEvent)state[1]), ((JoinPoint)state[2]));
		return null;
	}

}
