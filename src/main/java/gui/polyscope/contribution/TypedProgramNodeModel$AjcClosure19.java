/*
 * Around-closure for setFloatArray: run reads the model, String argument, float array and join
 * point from state slots 0 to 3, calls setFloatArray_aroundBody18 and returns null.
 */
package gui.polyscope.contribution;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedProgramNodeModel$AjcClosure19 extends AroundClosure {
   public TypedProgramNodeModel$AjcClosure19(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      TypedProgramNodeModel.setFloatArray_aroundBody18((TypedProgramNodeModel)state[0], (String)state[1], (float[])state[2], (JoinPoint)state[3]);
      return null;
   }
}
