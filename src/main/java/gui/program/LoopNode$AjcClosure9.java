/*
 * Holds the captured arguments of a LoopNode count change so an AspectJ around advice can replay
 * it.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LoopNode$AjcClosure9 extends AroundClosure {
  public LoopNode$AjcClosure9(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The count sits boxed in state[1] and is converted back to int before the body runs.
    LoopNode.setCount_aroundBody8((LoopNode) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
    return null;
  }
}
