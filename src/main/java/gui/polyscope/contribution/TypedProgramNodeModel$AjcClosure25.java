/*
 * Around-closure for removeString: run reads the model, String argument and join point from state
 * slots 0 to 2, calls removeString_aroundBody24 and returns its boolean boxed by
 * Conversions.booleanObject.
 */
package gui.polyscope.contribution;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TypedProgramNodeModel$AjcClosure25 extends AroundClosure {
   public TypedProgramNodeModel$AjcClosure25(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      return Conversions.booleanObject(TypedProgramNodeModel.removeString_aroundBody24((TypedProgramNodeModel)state[0], (String)state[1], (JoinPoint)state[2]));
   }
}
