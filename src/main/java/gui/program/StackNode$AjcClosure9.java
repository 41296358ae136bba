/*
 * Runs setItemThickness_aroundBody8 for an around advice. The thickness is held boxed in state[1]
 * and is unboxed with Conversions.doubleValue; null is returned.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StackNode$AjcClosure9  extends AroundClosure { 
 public StackNode$AjcClosure9(Object[] args) { 
  super(args); 
 } 
 public Object run(Object[] args) { 
  Object[] state = super.state; 
  StackNode.setItemThickness_aroundBody8((StackNode)state[0], Conversions.doubleValue(state[1]), (JoinPoint)state[2]);
  return null; 
 } 
}
