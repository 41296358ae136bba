/*
 * Packages a deferred call to InitVariablesNode.setExpression_aroundBody18 as an AspectJ around
 * closure.
 */
package gui.program;

import com.ur.swing.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitVariablesNode$AjcClosure19
  extends AroundClosure
{
  public InitVariablesNode$AjcClosure19(Object[] args)
  {
    super(args);
  }
  
  // Invokes the woven method body with the captured arguments
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Takes the node, an ExpressionBranchNode and the join point from the state array given to the
    // constructor, ignoring run's own args, and always returns null.
    InitVariablesNode.setExpression_aroundBody18((InitVariablesNode)state[0], (ExpressionBranchNode)state[1], (JoinPoint)state[2]);
    return null;
  }
}
