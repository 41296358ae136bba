/*
 * Lets around advice proceed into WaitNode's setAnalogComparison body with the arguments captured
 * at the join point.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class WaitNode$AjcClosure33 extends AroundClosure {
  public WaitNode$AjcClosure33(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    // Slot 1 holds the int boxed for the Object array, so Conversions.intValue unboxes it first.
    WaitNode.setAnalogComparison_aroundBody32((WaitNode) state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
    return null;
  }
}
