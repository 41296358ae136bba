/*
 * Closure for the insertNodeBefore body; run reads service, two nodes and the join point from
 * state slots 0 to 3 and boxes the boolean result, since run must return an Object.
 */
package com.ur.view.domain.program.services.impl;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EditProgramServiceImpl$AjcClosure9 extends AroundClosure {
   public EditProgramServiceImpl$AjcClosure9(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.booleanObject(EditProgramServiceImpl.insertNodeBefore_aroundBody8((EditProgramServiceImpl)state[0], (AbstractProgramNode)state[1], (AbstractProgramNode)state[2], (JoinPoint)state[3]));
   }
}
