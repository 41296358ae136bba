/*
 * Around-closure for setLongArray: run reads the model, String argument, long array and join point
 * from state slots 0 to 3, calls setLongArray_aroundBody16 and returns null.
 */
package gui.polyscope.contribution;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedProgramNodeModel$AjcClosure17 extends AroundClosure {
   public TypedProgramNodeModel$AjcClosure17(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      TypedProgramNodeModel.setLongArray_aroundBody16((TypedProgramNodeModel)state[0], (String)state[1], (long[])state[2], (JoinPoint)state[3]);
      return null;
   }
}
