/*
 * Lets around advice proceed into the cutToClipboard body; run reads service, node and join point
 * from the state the constructor stored and returns null, because the body returns nothing.
 */
package com.ur.view.domain.program.services.impl;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditProgramServiceImpl$AjcClosure13 extends AroundClosure {
   public EditProgramServiceImpl$AjcClosure13(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      EditProgramServiceImpl.cutToClipboard_aroundBody12((EditProgramServiceImpl)state[0], (AbstractProgramNode)state[1], (JoinPoint)state[2]);
      return null;
   }
}
