/*
 * Toolbar action that moves the selected program node to the clipboard through
 * EditProgramService.cutToClipboard. actionPerformed does not cut directly. It builds a join point
 * from a static part prepared when the class loads and wraps the action, the event and the join
 * point in a closure. It then hands the closure to the around advice of ProgramUndoRedoAspect,
 * which decides when the closure, and so performCut, runs.
 */
package com.ur.view.action;

import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.resources.ViewImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.Action;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** This represents a cut action where the selected node and children are placed on the pasteboard
 * and removed from the program.
 *
 */
public class CutNodeAction extends AbstractActionDefinition {

    /**
     * The internal name stored on the action is cutAction followed by the simple class name.
     */
    private static final String CUT_ACTION = "cutAction."+CutNodeAction.class.getSimpleName();

    private final EditProgramService editProgramService;

    /**
     * Describes actionPerformed; it is assigned once in the static initializer, before any
     * instance exists.
     */
    private static JoinPoint.StaticPart actionPerformedStaticPart;

    static {
        initJoinPoints();
    }

    @Inject
    public CutNodeAction(final EditProgramService editProgramService) {
        this.editProgramService = editProgramService;
        putValue(Action.SMALL_ICON, ViewImageResource.cut());
        putValue("InternalName", CUT_ACTION);
        putValue("Function", ActionDefinition.Function.TOOLBAR);
        putValue("HelpId","gui:program_cut");
        setEnabled(true);
    }

    @Override @CompoundProgramChange
    public void actionPerformed(final ActionEvent actionEvent) {
        // The cut is run through the undo/redo aspect
        JoinPoint joinPoint = Factory.makeJP(actionPerformedStaticPart, this, this, actionEvent);
        // Indices 0, 1 and 2 are what the closure casts to action, event and join point.
        Object[] state = new Object[]{this, actionEvent, joinPoint};
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new CutNodeAction$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static and package-private so the closure can reach it; only the service's current selection
     * matters, and the event and join point are unused.
     */
    static final void performCut(CutNodeAction action, ActionEvent actionEvent, JoinPoint joinPoint) {
        action.editProgramService.cutToClipboard(action.editProgramService.getSelected());
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CutNodeAction.java", CutNodeAction.class);
        actionPerformedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "actionPerformed", "com.ur.view.action.CutNodeAction",
                        "java.awt.event.ActionEvent", "e", "", "void"), 32);
    }
}
