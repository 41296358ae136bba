/*
 * Closure for the deleteNode body: run casts the three state slots to service, node and join point
 * and returns the body's result as a plain Object.
 */
package com.ur.view.domain.program.services.impl;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditProgramServiceImpl$AjcClosure5 extends AroundClosure {
   public EditProgramServiceImpl$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return EditProgramServiceImpl.deleteNode_aroundBody4((EditProgramServiceImpl)state[0], (AbstractProgramNode)state[1], (JoinPoint)state[2]);
   }
}
