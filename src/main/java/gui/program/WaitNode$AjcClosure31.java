/*
 * Lets around advice proceed into WaitNode's setAnalogPinReference_aroundBody30 body with the
 * arguments captured at the join point.
 */
package gui.program;

import com.ur.polyscope.pin.PinReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class WaitNode$AjcClosure31 extends AroundClosure {
  public WaitNode$AjcClosure31(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    // Slots are target node, PinReference, join point, in that order; null is returned.
    WaitNode.setAnalogPinReference_aroundBody30((WaitNode) state[0], (PinReference)state[1], (JoinPoint)state[2]);
    return null;
  }
}
