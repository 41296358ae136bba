/*
 * Around-closure for removeObject: run reads the model, String argument and join point from state
 * slots 0 to 2, calls removeObject_aroundBody26 and returns its boolean boxed by
 * Conversions.booleanObject.
 */
package gui.polyscope.contribution;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TypedProgramNodeModel$AjcClosure27 extends AroundClosure {
   public TypedProgramNodeModel$AjcClosure27(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      return Conversions.booleanObject(TypedProgramNodeModel.removeObject_aroundBody26((TypedProgramNodeModel)state[0], (String)state[1], (JoinPoint)state[2]));
   }
}
