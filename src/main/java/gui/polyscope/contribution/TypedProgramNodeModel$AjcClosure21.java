/*
 * Around-closure for setDoubleArray: run reads the model, String argument, double array and join
 * point from slots 0 to 3, calls setDoubleArray_aroundBody20 and returns null.
 */
package gui.polyscope.contribution;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedProgramNodeModel$AjcClosure21 extends AroundClosure {
   public TypedProgramNodeModel$AjcClosure21(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      TypedProgramNodeModel.setDoubleArray_aroundBody20((TypedProgramNodeModel)state[0], (String)state[1], (double[])state[2], (JoinPoint)state[3]);
      return null;
   }
}
