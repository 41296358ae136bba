/*
 * Replays a captured LoopNode type change for an AspectJ around advice.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoopNode$AjcClosure7 extends AroundClosure {
  public LoopNode$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state holds node, loop type and join point, in the body's parameter order.
    LoopNode.setType_aroundBody6((LoopNode) state[0], (LoopNode.Type) state[1], (JoinPoint) state[2]);
    return null;
  }
}
