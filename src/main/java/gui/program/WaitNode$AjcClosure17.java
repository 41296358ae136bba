/*
 * Lets around advice proceed into WaitNode's setExpressionAndType body with the arguments captured
 * at the join point.
 */
package gui.program;

import com.ur.swing.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class WaitNode$AjcClosure17 extends AroundClosure {
  public WaitNode$AjcClosure17(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    // Slot 1 is cast back to ExpressionBranchNode and slot 2 to JoinPoint; null is returned.
    WaitNode.setExpressionAndType_aroundBody16((WaitNode) state[0], (ExpressionBranchNode)state[1], (JoinPoint)state[2]);
    return null;
  }
}
