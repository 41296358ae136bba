/*
 * Around-closure for setInteger: run reads the model, String argument, Integer value and join
 * point from state slots 0 to 3, calls setInteger_aroundBody2 and returns null.
 */
package gui.polyscope.contribution;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedProgramNodeModel$AjcClosure3 extends AroundClosure {
   public TypedProgramNodeModel$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      TypedProgramNodeModel.setInteger_aroundBody2((TypedProgramNodeModel)state[0], (String)state[1], (Integer)state[2], (JoinPoint)state[3]);
      return null;
   }
}
