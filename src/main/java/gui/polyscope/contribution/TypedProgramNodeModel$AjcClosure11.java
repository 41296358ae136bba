/*
 * Around-closure for setString: run reads the model, two String arguments and join point from
 * state slots 0 to 3, calls setString_aroundBody10 and returns null.
 */
package gui.polyscope.contribution;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedProgramNodeModel$AjcClosure11 extends AroundClosure {
   public TypedProgramNodeModel$AjcClosure11(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      TypedProgramNodeModel.setString_aroundBody10((TypedProgramNodeModel)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]);
      return null;
   }
}
