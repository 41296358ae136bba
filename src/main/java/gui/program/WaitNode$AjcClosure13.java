/*
 * Lets around advice proceed into WaitNode's setAnalogComparisonAndType body with the arguments
 * captured at the join point.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class WaitNode$AjcClosure13 extends AroundClosure {
  public WaitNode$AjcClosure13(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    // Slot 1 holds the int boxed for the Object array, so Conversions.intValue unboxes it before
    // the call.
    WaitNode.setAnalogComparisonAndType_aroundBody12((WaitNode) state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
    return null;
  }
}
