/*
 * Toolbar action that copies the selected program node to the clipboard through
 * EditProgramService. actionPerformed builds a join point from a static part prepared when the
 * class loads, then packs it with the action and the event into a closure. It passes that closure
 * to the around advice of ProgramUndoRedoAspect, and performCopy does the actual copy when the
 * advice runs the closure.
 */
package com.ur.view.action;

import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.resources.ViewImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.Action;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** This represents a copy action, which places the selected node and its children on the pasteboard.
 *
 */
public class CopyNodeAction extends AbstractActionDefinition {
    
    public static final String COPY_ACTION = "copyAction." + CopyNodeAction.class.getSimpleName();

    private EditProgramService editProgramService;

    /**
     * Set once by the static initializer and reused for every join point this class creates.
     */
    private static JoinPoint.StaticPart actionPerformedStaticPart;

    static {
        initJoinPoints();
    }

    @Inject
    public CopyNodeAction(final EditProgramService editProgramService) {
        this.editProgramService = editProgramService;
        putValue(Action.SMALL_ICON, ViewImageResource.copy());
        putValue("InternalName", COPY_ACTION);
        putValue("Function", ActionDefinition.Function.TOOLBAR);
        putValue("HelpId","gui:program_copy");
        setEnabled(true);
        
    }

    @Override 
    @IgnoreProgramChanges
    public void actionPerformed(final ActionEvent actionEvent) {
        // The copy is run through the undo/redo aspect
        JoinPoint joinPoint = Factory.makeJP(actionPerformedStaticPart, this, this, actionEvent);
        // The order must match the indices the closure casts (action, event, join point); any
        // other order fails with ClassCastException in run.
        Object[] state = new Object[]{this, actionEvent, joinPoint};
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new CopyNodeAction$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Package-private and static so the closure can call it; the event and join point are ignored,
     * and whatever node getSelected returns is copied.
     */
    static final void performCopy(CopyNodeAction action, ActionEvent actionEvent, JoinPoint joinPoint) {
        action.editProgramService.copyToClipboard(action.editProgramService.getSelected());
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CopyNodeAction.java", CopyNodeAction.class);
        actionPerformedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "actionPerformed", "com.ur.view.action.CopyNodeAction",
                        "java.awt.event.ActionEvent", "e", "", "void"), 31);
    }
}
