/*
 * Lets AspectJ around advice proceed into WaitNode's setTypeAndResetOthers body with the arguments
 * captured at the join point.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class WaitNode$AjcClosure1 extends AroundClosure {
  public WaitNode$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    // Slots are target node, WaitNode.Type, join point, in that order; null is returned.
    WaitNode.setTypeAndResetOthers_aroundBody0((WaitNode) state[0], (WaitNode.Type)state[1], (JoinPoint)state[2]);
    return null;
  }
}
