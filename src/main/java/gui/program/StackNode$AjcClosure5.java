/*
 * Runs setFoundPoseVariable_aroundBody4 for an around advice, casting state to the node,
 * ProgramVariable and join point, and returns null.
 */
package gui.program;

import com.ur.view.variables.core.ProgramVariable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StackNode$AjcClosure5  extends AroundClosure { 
 public StackNode$AjcClosure5(Object[] args) { 
  super(args); 
 } 
 public Object run(Object[] args) { 
  Object[] state = super.state; 
  StackNode.setFoundPoseVariable_aroundBody4((StackNode)state[0], (ProgramVariable)state[1], (JoinPoint)state[2]);
  return null; 
 } 
}
