/*
 * Lets the undo/redo around advice run MainProgram's run-once change later by replaying the
 * captured node, flag and join point.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MainProgram$AjcClosure1 extends AroundClosure {
  public MainProgram$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The flag travels boxed in state[1] and is unboxed before the call; null is returned because
    // the body is void.
    MainProgram.setRunOnlyOnce_aroundBody0((MainProgram) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
    return null;
  }
}
