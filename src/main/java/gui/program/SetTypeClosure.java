/*
 * Lets the undo/redo advice around IfNode.setType proceed by running the type assignment with its
 * stored arguments.
 */
package gui.program;

import org.aspectj.runtime.internal.AroundClosure;

public class SetTypeClosure extends AroundClosure {
   public SetTypeClosure(Object[] _state)
   {
     super(_state);
   }

   public java.lang.Object run(java.lang.Object[] _state)
   {
     Object[] state = super.state;
     // Slots hold the node, type and join point, in the order setType built them.
     gui.program.IfNode.setTypeImpl((gui.program.IfNode) state[0],(gui.program.IfNode.Type) state[1],(org.aspectj.lang.JoinPoint) state[2]);
     return null;
   }
}
