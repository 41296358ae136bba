/*
 * Runs setHasAfterEndSequence_aroundBody20 for an around advice. The flag is held boxed in
 * state[1], so Conversions.booleanValue unboxes it before the call, and null is returned.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StackNode$AjcClosure21  extends AroundClosure { 
 public StackNode$AjcClosure21(Object[] args) { 
  super(args); 
 } 
 public Object run(Object[] args) { 
  Object[] state = super.state; 
  StackNode.setHasAfterEndSequence_aroundBody20((StackNode)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
  return null; 
 } 
}
