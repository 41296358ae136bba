/*
 * Around-closure for setFloat: run reads the model, String argument, Float value and join point
 * from state slots 0 to 3, calls setFloat_aroundBody6 and returns null.
 */
package gui.polyscope.contribution;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedProgramNodeModel$AjcClosure7 extends AroundClosure {
   public TypedProgramNodeModel$AjcClosure7(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      TypedProgramNodeModel.setFloat_aroundBody6((TypedProgramNodeModel)state[0], (String)state[1], (Float)state[2], (JoinPoint)state[3]);
      return null;
   }
}
