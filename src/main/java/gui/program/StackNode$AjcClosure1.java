/*
 * Around-advice closure that unpacks its state (node, new StackNode.Type, join point), runs
 * setType_aroundBody0, and returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StackNode$AjcClosure1  extends AroundClosure { 
 public StackNode$AjcClosure1(Object[] args) { 
  super(args); 
 } 
 public Object run(Object[] args) { 
  Object[] state = super.state; 
  StackNode.setType_aroundBody0((StackNode)state[0], (StackNode.Type)state[1], (JoinPoint)state[2]);
  return null; 
 } 
}
