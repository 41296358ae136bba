/*
 * Lets around advice proceed into WaitNode's setDigitalPinReference_aroundBody22 body with the
 * arguments captured at the join point.
 */
package gui.program;

import com.ur.polyscope.pin.PinReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class WaitNode$AjcClosure23 extends AroundClosure {
  public WaitNode$AjcClosure23(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    // Slots are target node, PinReference, join point, in that order; null is returned.
    WaitNode.setDigitalPinReference_aroundBody22((WaitNode) state[0], (PinReference)state[1], (JoinPoint)state[2]);
    return null;
  }
}
