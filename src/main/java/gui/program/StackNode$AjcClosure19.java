/*
 * Runs setAfterEndSequence_aroundBody18 for an around advice, with the node, SpecialSequenceNode
 * and join point read from state indices 0 to 2, and returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StackNode$AjcClosure19  extends AroundClosure { 
 public StackNode$AjcClosure19(Object[] args) { 
  super(args); 
 } 
 public Object run(Object[] args) { 
  Object[] state = super.state; 
  StackNode.setAfterEndSequence_aroundBody18((StackNode)state[0], (SpecialSequenceNode)state[1], (JoinPoint)state[2]);
  return null; 
 } 
}
