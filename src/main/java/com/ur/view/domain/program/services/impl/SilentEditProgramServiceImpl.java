/*
 * Wraps an injected EditProgramService so that its addNode and deleteNode calls run inside
 * ProgramUndoRedoAspect's around advice. Each public method builds a join point from a static
 * descriptor that is prepared when the class loads. It then packs this, its arguments and that
 * join point into a closure and passes the closure to aroundAnnotatedMethod. If the advice
 * proceeds, the closure calls a static body method, and that method forwards the call to the inner
 * service. The advice returns an Object, which addNode unboxes and deleteNode casts.
 */
package com.ur.view.domain.program.services.impl;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.view.domain.program.services.SilentEditProgramService;

import java.util.Collection;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SilentEditProgramServiceImpl implements SilentEditProgramService {
   /**
    * The wrapped service that each body method forwards to; the constructor sets it once.
    */
   private final EditProgramService innerService;
   /**
    * Static descriptors of the two execution join points; both are filled by ajc$preClinit before
    * any instance can build a join point from them.
    */
   private static JoinPoint.StaticPart addNodeJoinPoint;
   private static JoinPoint.StaticPart deleteNodeJoinPoint;

   static {
      // Runs when the class is initialised, so both descriptors are non-null before addNode or
      // deleteNode first reads them.
      ajc$preClinit();
   }

   @Inject
   SilentEditProgramServiceImpl(EditProgramService origService) {
      this.innerService = origService;
   }

   @Override
   @IgnoreProgramChanges
   public boolean addNode(AbstractProgramNode nodeToAdd, AbstractProgramNode parentNode) {
      JoinPoint joinPoint = Factory.makeJP(addNodeJoinPoint, this, this, nodeToAdd, parentNode);
      // The order of the state array must match the casts in
      // SilentEditProgramServiceImpl$AjcClosure1.run: this, nodeToAdd, parentNode, joinPoint. The
      // Object the advice returns is unboxed to a boolean.
      return Conversions.booleanValue(ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(((AroundClosure)new SilentEditProgramServiceImpl$AjcClosure1(new Object[]{this, nodeToAdd, parentNode, joinPoint})).linkClosureAndJoinPoint(69648)));
   }

   @Override
   @IgnoreProgramChanges
   public Collection<AbstractProgramNode> deleteNode(AbstractProgramNode nodeToRemove) {
      JoinPoint joinPoint = Factory.makeJP(deleteNodeJoinPoint, this, this, nodeToRemove);
      // The state order this, nodeToRemove, joinPoint matches the closure's casts, and the
      // advice's Object result is cast to Collection without a check.
      return (Collection)ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(((AroundClosure)new SilentEditProgramServiceImpl$AjcClosure3(new Object[]{this, nodeToRemove, joinPoint})).linkClosureAndJoinPoint(69648));
   }

   /**
    * Body that runs when the advice proceeds; it forwards directly to the inner service, and the
    * join point is passed only so the signature matches the closure's call.
    */
   static final boolean addNode_aroundBody0(SilentEditProgramServiceImpl service, AbstractProgramNode nodeToAdd, AbstractProgramNode parentNode, JoinPoint joinPoint) {
      return service.innerService.addNode(nodeToAdd, parentNode);
   }

   static final Collection deleteNode_aroundBody2(SilentEditProgramServiceImpl service, AbstractProgramNode nodeToRemove, JoinPoint joinPoint) {
      return service.innerService.deleteNode(nodeToRemove);
   }

   // Builds the static join point descriptors passed to the undo/redo aspect.
   private static void ajc$preClinit() {
      Factory factory = new Factory("SilentEditProgramServiceImpl.java", SilentEditProgramServiceImpl.class);
      // Each signature records the modifier, the method name, the declaring class, the parameter
      // types and names joined by colons, and the return type; these must match the declarations
      // above.
      addNodeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addNode", "com.ur.view.domain.program.services.impl.SilentEditProgramServiceImpl", "com.ur.polyscope.program.nodes.AbstractProgramNode:com.ur.polyscope.program.nodes.AbstractProgramNode", "nodeToAdd:parentNode", "", "boolean"), 22);
      deleteNodeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteNode", "com.ur.view.domain.program.services.impl.SilentEditProgramServiceImpl", "com.ur.polyscope.program.nodes.AbstractProgramNode", "nodeToRemove", "", "java.util.Collection"), 28);
   }
}
