/*
 * Holds the captured arguments of a LoopNode count-and-type change so an AspectJ around advice can
 * replay it.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LoopNode$AjcClosure3 extends AroundClosure {
  public LoopNode$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state order is node, boxed count, join point; the count is unboxed back to int before
    // the call.
    LoopNode.setCountAndType_aroundBody2((LoopNode) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
    return null;
  }
}
