/*
 * Around-closure for setBooleanArray: run reads the model, String argument, boolean array and join
 * point from slots 0 to 3, calls setBooleanArray_aroundBody12 and returns null.
 */
package gui.polyscope.contribution;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedProgramNodeModel$AjcClosure13 extends AroundClosure {
   public TypedProgramNodeModel$AjcClosure13(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      TypedProgramNodeModel.setBooleanArray_aroundBody12((TypedProgramNodeModel)state[0], (String)state[1], (boolean[])state[2], (JoinPoint)state[3]);
      return null;
   }
}
