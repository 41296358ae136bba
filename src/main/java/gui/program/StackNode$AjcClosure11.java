/*
 * Around-advice closure for setExpression. It reads the node, ExpressionBranchNode and join point
 * from its state, runs setExpression_aroundBody10 with them, and returns null.
 */
package gui.program;

import com.ur.swing.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StackNode$AjcClosure11  extends AroundClosure { 
 public StackNode$AjcClosure11(Object[] args) { 
  super(args); 
 } 
 public Object run(Object[] args) { 
  Object[] state = super.state; 
  StackNode.setExpression_aroundBody10((StackNode)state[0], (ExpressionBranchNode)state[1], (JoinPoint)state[2]);
  return null; 
 } 
}
