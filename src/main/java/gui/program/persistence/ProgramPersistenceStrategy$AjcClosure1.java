/*
 * AspectJ around-closure for the name-change layer. Its run method ignores its arguments and calls
 * unmarshalWithConversions with the strategy, reader and join point held in state slots 0, 1 and
 * 2.
 */
package gui.program.persistence;

import java.io.Reader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProgramPersistenceStrategy$AjcClosure1 extends AroundClosure {

  public ProgramPersistenceStrategy$AjcClosure1(Object[] state) {
    super(state);

  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return ProgramPersistenceStrategy.unmarshalWithConversions((ProgramPersistenceStrategy)state[0],(Reader)state[1], (JoinPoint) state[2]);
  }
  
}
