/*
 * AspectJ around-closure for the undo/redo layer. Its run method ignores its arguments and calls
 * unmarshalWithAspect with the strategy, reader and join point held in state slots 0, 1 and 2.
 */
package gui.program.persistence;

import java.io.Reader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProgramPersistenceStrategy$AjcClosure3 extends AroundClosure {

  public ProgramPersistenceStrategy$AjcClosure3(Object[] state) {
    super(state);

  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return ProgramPersistenceStrategy.unmarshalWithAspect((ProgramPersistenceStrategy)state[0],(Reader)state[1], (JoinPoint) state[2]);
  }
  
}
