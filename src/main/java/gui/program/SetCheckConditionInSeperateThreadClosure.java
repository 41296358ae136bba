/*
 * Carries the IfNode, boxed flag and join point so the undo/redo advice can run the real flag
 * setter when it proceeds.
 */
package gui.program;

import org.aspectj.runtime.internal.AroundClosure;

public class SetCheckConditionInSeperateThreadClosure extends AroundClosure {
   public SetCheckConditionInSeperateThreadClosure(Object[] _state)
   {
     super(_state);
   }

   public java.lang.Object run(java.lang.Object[] _state)
   {
     Object[] state = super.state;
     // Slots follow the order in which IfNode built the array.
     gui.program.IfNode.setCheckConditionInSeperateThreadImpl((gui.program.IfNode) state[0],org.aspectj.runtime.internal.Conversions.booleanValue(state[1]),(org.aspectj.lang.JoinPoint) state[2]);
     return null;
   }
}
