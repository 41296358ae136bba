package com.ur.polyscope.program.undoredo;

// Updates the references that a program node owns after a method marked ProgramEntitiesChange changed
// the entities (variables, features, pins, TCPs) the node uses. A node outside the program is left
// alone unless the annotation forces the update.
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.services.ProgramReferenceService;

import java.util.ArrayList;

import javax.inject.Inject;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class ProgramEntitiesChangeInterceptor implements MethodInterceptor {
    private ProgramReferenceService programReferenceService;

    @Inject
    public void setProgramReferenceService(ProgramReferenceService programReferenceService) {
        this.programReferenceService = programReferenceService;
    }

    @Override
    public Object invoke(MethodInvocation invocation) throws Throwable {
        Object result = invocation.proceed();
        ProgramEntitiesChange annotation = invocation.getMethod().getAnnotation(ProgramEntitiesChange.class);
        if (annotation != null && programReferenceService != null && invocation.getThis() instanceof AbstractProgramNode) {
            AbstractProgramNode node = (AbstractProgramNode) invocation.getThis();
            if (annotation.forceUpdate() || node.getProgramRoot() != null) {
                programReferenceService.setOwnedReferences(node, node.getReferenceEntities(new ArrayList<Object>()));
            }
        }
        return result;
    }
}

