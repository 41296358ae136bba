/*
 * Runs setBeforeStartSequence_aroundBody14 for an around advice, passing the node,
 * SpecialSequenceNode and join point held in state, and returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StackNode$AjcClosure15  extends AroundClosure { 
 public StackNode$AjcClosure15(Object[] args) { 
  super(args); 
 } 
 public Object run(Object[] args) { 
  Object[] state = super.state; 
  StackNode.setBeforeStartSequence_aroundBody14((StackNode)state[0], (SpecialSequenceNode)state[1], (JoinPoint)state[2]);
  return null; 
 } 
}
