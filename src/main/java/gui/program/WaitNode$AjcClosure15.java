/*
 * Lets around advice proceed into WaitNode's setAnalogValueAndType body with the arguments
 * captured at the join point.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class WaitNode$AjcClosure15 extends AroundClosure {
  public WaitNode$AjcClosure15(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    // Slot 1 holds a boxed double; Conversions.doubleValue restores the primitive before the body
    // runs.
    WaitNode.setAnalogValueAndType_aroundBody14((WaitNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint)state[2]);
    return null;
  }
}
