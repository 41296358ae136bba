/*
 * Method interceptor that checks each intercepted call, and when it is a DefaultTreeModel
 * insertNodeInto or removeNodeFromParent call, first clears the execution state shown by the
 * execution indicator. The call itself always proceeds afterwards, and its result is returned
 * unchanged. The indicator arrives by setter injection, so it has to be set before the first
 * matching call.
 */
package com.ur.view.program.execution;

import com.ur.lang.StringUtils;

import javax.inject.Inject;
import javax.swing.tree.DefaultTreeModel;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * Intercepts the insertNodeInto and removeNodeFromParent methods of the
 * DefaultTreeModel and clears the program execution state before they run.
 */
class ProgramExecutionStateTreeChangeInterceptor implements MethodInterceptor {

    private ProgramExecutionIndicator executionIndicator;

    @Inject
    public void setProgramExecutionIndicator(ProgramExecutionIndicator executionIndicator) {
        this.executionIndicator = executionIndicator;
    }

    @Override
    public Object invoke(MethodInvocation methodInvocation) throws Throwable {
        // Matching is by method name alone, so any overload with either name qualifies; every
        // other call passes straight through.
        if (methodInvocation.getThis() instanceof DefaultTreeModel && StringUtils.equalsAny(methodInvocation.getMethod().getName(), "insertNodeInto", "removeNodeFromParent")) {
            executionIndicator.clearProgramExecutionState();
        }
        return methodInvocation.proceed();
    }
}
