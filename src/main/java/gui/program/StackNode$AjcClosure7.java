/*
 * Runs setActionSequence_aroundBody6 for an around advice, passing the node, AnchoredSequenceNode
 * and join point held in state, and returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StackNode$AjcClosure7  extends AroundClosure { 
 public StackNode$AjcClosure7(Object[] args) { 
  super(args); 
 } 
 public Object run(Object[] args) { 
  Object[] state = super.state; 
  StackNode.setActionSequence_aroundBody6((StackNode)state[0], (AnchoredSequenceNode)state[1], (JoinPoint)state[2]);
  return null; 
 } 
}
