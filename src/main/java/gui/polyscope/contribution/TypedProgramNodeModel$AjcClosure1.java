/*
 * Around-closure for setBoolean: run reads the model, String argument, Boolean value and join
 * point from state slots 0 to 3, calls setBoolean_aroundBody0 and returns null.
 */
package gui.polyscope.contribution;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedProgramNodeModel$AjcClosure1 extends AroundClosure {
   public TypedProgramNodeModel$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      TypedProgramNodeModel.setBoolean_aroundBody0((TypedProgramNodeModel)state[0], (String)state[1], (Boolean)state[2], (JoinPoint)state[3]);
      return null;
   }
}
