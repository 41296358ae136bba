/*
 * Lets around advice proceed into WaitNode's setDigitalPinReference_aroundBody24 body with the
 * arguments captured at the join point.
 */
package gui.program;

import com.ur.polyscope.pin.PinReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class WaitNode$AjcClosure25 extends AroundClosure {
  public WaitNode$AjcClosure25(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    // Slots are target node, PinReference, join point, in that order; null is returned.
    WaitNode.setDigitalPinReference_aroundBody24((WaitNode) state[0], (PinReference)state[1], (JoinPoint)state[2]);
    return null;
  }
}
