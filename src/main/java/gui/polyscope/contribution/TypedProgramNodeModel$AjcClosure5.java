/*
 * Around-closure for setLong: run reads the model, String argument, Long value and join point from
 * state slots 0 to 3, calls setLong_aroundBody4 and returns null.
 */
package gui.polyscope.contribution;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedProgramNodeModel$AjcClosure5 extends AroundClosure {
   public TypedProgramNodeModel$AjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      TypedProgramNodeModel.setLong_aroundBody4((TypedProgramNodeModel)state[0], (String)state[1], (Long)state[2], (JoinPoint)state[3]);
      return null;
   }
}
