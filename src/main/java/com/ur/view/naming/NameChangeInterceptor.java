/*
 * Intercepts calls to methods carrying the configured annotation and, when the target is a
 * NamedEntity renamed by a String first argument, routes the change through the naming service.
 * During undo or redo the real setter runs and the naming service is told the old and new names
 * afterwards. Otherwise the candidate name goes to the naming service, the intercepted method is
 * not run directly, and null is returned. A flag makes calls that arrive while one is being
 * handled skip this processing. Both injected services must be set before any tagged call arrives.
 */
package com.ur.view.naming;

import com.ur.injection.ChainingInterceptor;
import com.ur.lang.ClassUtils;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.reversible.UndoRedoService;

import gui.program.ProgramUndoRedoService;

import java.lang.annotation.Annotation;

import javax.inject.Inject;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class NameChangeInterceptor extends ChainingInterceptor
{
   private final Class< ? extends Annotation> nameChangeTag;
   private UndoRedoService<AbstractProgramNode> undoRedo;
   private NamingService namingService;
   /**
    * True only while process runs, so nested tagged calls, such as a setter the naming service may
    * invoke, are not handled a second time.
    */
   private boolean intercepting;

   public NameChangeInterceptor(Class< ? extends Annotation> nameChangeTag, MethodInterceptor next)
   {
      super(next);
      this.nameChangeTag = nameChangeTag;
      intercepting = false;
   }

   @Inject
   public void setUndoRedoService(ProgramUndoRedoService undoRedo)
   {
      this.undoRedo = undoRedo;
   }

   @Inject
   public void setNamingService(NamingService namingService)
   {
      this.namingService = namingService;
   }

   @Override
   protected boolean shouldProcess(MethodInvocation invocation)
   {
      // Calls are taken only when not already inside process and the method has the tag.
      if (intercepting || !ClassUtils.hasAnnotation(invocation.getMethod(), nameChangeTag))
      {
         return false;
      }
      return true;
   }

   @Override
   protected Object process(MethodInvocation invocation) throws Throwable
   {
      try
      {
         intercepting = true;
         Object invocationTarget = invocation.getThis();
         Object[] arguments = invocation.getArguments();

         // Any other target or argument shape just proceeds unchanged.
         if (invocationTarget instanceof NamedEntity && arguments.length > 0 && arguments[0] instanceof String)
         {
            NamedEntity entity = (NamedEntity) invocationTarget;
            String nameCandidate = (String) arguments[0];
            // Undo/redo must restore the exact recorded name, so the setter runs as-is and the
            // naming service only records the old and new names.
            if (undoRedo.isUndoingOrRedoing())
            {
               String oldName = entity.getName();
               Object result = invocation.proceed();
               namingService.updateName(entity, oldName, entity.getName());
               return result;
            }
            else
            {
               // The naming service decides the final name, and the setter's return value is
               // dropped in favour of null.
               namingService.setNameOfEntity(entity, nameCandidate);
               return null;
            }
         }
         return invocation.proceed();
      }
      finally
      {
         // Reset even if proceed or the naming service throws, or later calls would never be
         // processed.
         intercepting = false;
      }
   }

}
