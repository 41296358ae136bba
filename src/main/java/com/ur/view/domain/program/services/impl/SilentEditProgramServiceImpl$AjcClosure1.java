/*
 * Closure for the addNode body of SilentEditProgramServiceImpl; run reads service, node to add,
 * parent node and join point from state and boxes the boolean, which addNode later unboxes again.
 */
package com.ur.view.domain.program.services.impl;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SilentEditProgramServiceImpl$AjcClosure1 extends AroundClosure {
   public SilentEditProgramServiceImpl$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.booleanObject(SilentEditProgramServiceImpl.addNode_aroundBody0((SilentEditProgramServiceImpl)state[0], (AbstractProgramNode)state[1], (AbstractProgramNode)state[2], (JoinPoint)state[3]));
   }
}
