/*
 * Lets around advice proceed into WaitNode's setDigitalInputAndType body with the arguments
 * captured at the join point.
 */
package gui.program;

import com.ur.polyscope.viewfacade.pin.Pin;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class WaitNode$AjcClosure7 extends AroundClosure {
  public WaitNode$AjcClosure7(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    // Slots are target node, Pin, join point, in that order; the result is always null.
    WaitNode.setDigitalInputAndType_aroundBody6((WaitNode) state[0], (Pin)state[1], (JoinPoint)state[2]);
    return null;
  }
}
