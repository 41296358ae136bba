/*
 * Lets around advice proceed into WaitNode's setExpression_aroundBody38 body with the arguments
 * captured at the join point.
 */
package gui.program;

import com.ur.swing.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class WaitNode$AjcClosure39 extends AroundClosure {
  public WaitNode$AjcClosure39(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    // Slot 1 is cast back to ExpressionBranchNode and slot 2 to JoinPoint; null is returned.
    WaitNode.setExpression_aroundBody38((WaitNode) state[0], (ExpressionBranchNode)state[1], (JoinPoint)state[2]);
    return null;
  }
}
