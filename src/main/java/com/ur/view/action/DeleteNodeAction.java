/*
 * Toolbar action that deletes a program node through EditProgramService and reports the removed
 * nodes. actionPerformed deletes the current selection through execute, and other callers can pass
 * any node to execute directly. execute sends the deletion through the around advice of
 * ProgramUndoRedoAspect with a closure, the closure calls performDelete, and execute returns
 * whatever the advice returns.
 */
package com.ur.view.action;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.resources.ViewImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.inject.Inject;
import javax.swing.Action;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeleteNodeAction extends AbstractActionDefinition {

    public static final String DELETE_NODE = "deleteNode." + DeleteNodeAction.class.getSimpleName();
    private final EditProgramService editProgramService;

    /**
     * Describes execute rather than actionPerformed, matching the method annotated
     * CompoundProgramChange.
     */
    private static JoinPoint.StaticPart executeStaticPart;

    static {
        initJoinPoints();
    }

    @Inject
    public DeleteNodeAction(EditProgramService editProgramService) {
        this.editProgramService = editProgramService;
        putValue(Action.SMALL_ICON, ViewImageResource.delete());
        putValue("Function", ActionDefinition.Function.TOOLBAR);
        putValue("InternalName", DELETE_NODE);
        putValue("HelpId","gui:program_delete");
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // getSelected is read on each invocation, so the node deleted is whatever is selected when
        // the action fires.
        execute(editProgramService.getSelected());
    }

    @CompoundProgramChange
    public Collection<AbstractProgramNode> execute(final AbstractProgramNode nodeToDelete) {
        // The deletion is run through the undo/redo aspect
        JoinPoint joinPoint = Factory.makeJP(executeStaticPart, this, this, nodeToDelete);
        // The index order must match the closure's casts: action, node to delete, join point.
        Object[] state = new Object[]{this, nodeToDelete, joinPoint};
        // This is an unchecked cast of the advice's result; a null from the advice passes through
        // as null.
        return (Collection<AbstractProgramNode>) ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new DeleteNodeAction$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    static final Collection<AbstractProgramNode> performDelete(DeleteNodeAction action,
            AbstractProgramNode nodeToDelete, JoinPoint joinPoint) {
        return action.editProgramService.deleteNode(nodeToDelete);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DeleteNodeAction.java", DeleteNodeAction.class);
        executeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "execute", "com.ur.view.action.DeleteNodeAction",
                        "com.ur.polyscope.program.nodes.AbstractProgramNode", "nodeToDelete", "",
                        "java.util.Collection"), 35);
    }
}
