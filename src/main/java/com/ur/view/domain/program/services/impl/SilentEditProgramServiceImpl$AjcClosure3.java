/*
 * Closure for the deleteNode body of SilentEditProgramServiceImpl; run casts service, node and
 * join point out of the stored state and returns the body's collection as an Object.
 */
package com.ur.view.domain.program.services.impl;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SilentEditProgramServiceImpl$AjcClosure3 extends AroundClosure {
   public SilentEditProgramServiceImpl$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return SilentEditProgramServiceImpl.deleteNode_aroundBody2((SilentEditProgramServiceImpl)state[0], (AbstractProgramNode)state[1], (JoinPoint)state[2]);
   }
}
