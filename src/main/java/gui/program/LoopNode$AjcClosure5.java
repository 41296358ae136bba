/*
 * Holds the captured arguments of a LoopNode expression-and-type change so an AspectJ around
 * advice can replay it.
 */
package gui.program;

import com.ur.swing.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoopNode$AjcClosure5 extends AroundClosure {
  public LoopNode$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Unpacks state as node, expression branch, join point, and returns null because the body is
    // void.
    LoopNode.setExpressionAndType_aroundBody4((LoopNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
    return null;
  }
}
