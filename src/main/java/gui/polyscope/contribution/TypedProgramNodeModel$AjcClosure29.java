/*
 * Around-closure for setObject: run reads the model, String argument and join point from their
 * slots, passes the slot 2 value on uncast, calls setObject_aroundBody28 and returns null.
 */
package gui.polyscope.contribution;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedProgramNodeModel$AjcClosure29 extends AroundClosure {
   public TypedProgramNodeModel$AjcClosure29(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      TypedProgramNodeModel.setObject_aroundBody28((TypedProgramNodeModel)state[0], (String)state[1], state[2], (JoinPoint)state[3]);
      return null;
   }
}
