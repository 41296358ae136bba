/*
 * Around-closure for setIntArray: run reads the model, String argument, int array and join point
 * from state slots 0 to 3, calls setIntArray_aroundBody14 and returns null.
 */
package gui.polyscope.contribution;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedProgramNodeModel$AjcClosure15 extends AroundClosure {
   public TypedProgramNodeModel$AjcClosure15(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      TypedProgramNodeModel.setIntArray_aroundBody14((TypedProgramNodeModel)state[0], (String)state[1], (int[])state[2], (JoinPoint)state[3]);
      return null;
   }
}
