/*
 * Around-closure for setDouble: run reads the model, String argument, Double value and join point
 * from state slots 0 to 3, calls setDouble_aroundBody8 and returns null.
 */
package gui.polyscope.contribution;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedProgramNodeModel$AjcClosure9 extends AroundClosure {
   public TypedProgramNodeModel$AjcClosure9(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      TypedProgramNodeModel.setDouble_aroundBody8((TypedProgramNodeModel)state[0], (String)state[1], (Double)state[2], (JoinPoint)state[3]);
      return null;
   }
}
