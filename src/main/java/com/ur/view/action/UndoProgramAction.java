/*
 * Toolbar undo for program edits, built like the redo action but with an extra guard. The enabled
 * state follows canUndo through both a service listener and a weakly held program-event listener.
 * A request runs under a lock on the service. It is dropped when nothing can be undone or when an
 * undo on the same thread is still running; otherwise it undoes one step and selects a node near
 * the change.
 */
package com.ur.view.action;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.resources.ViewImageResource;
import com.ur.reversible.Reversible;
import com.ur.swing.ActionDefinition;
import com.ur.util.event.EventManager;
import com.ur.util.logging.Log;

import gui.program.ProgramRootNode;
import gui.program.ProgramUndoRedoService;

import java.awt.event.ActionEvent;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class UndoProgramAction extends AbstractUndoRedoProgramAction {
    public static final String UNDO_PROGRAM_ACTION = "undoAction." + UndoProgramAction.class.getSimpleName();

    private final transient ProgramUndoRedoService undoRedoService;
    /**
     * True only while an undo runs. Other threads already wait on the lock, but Java locks are
     * re-entrant, so this flag is what stops a nested actionPerformed on the same thread from
     * starting a second undo.
     */
    private final AtomicBoolean blockConsecutiveRequests = new AtomicBoolean(false);

    @Inject
    public UndoProgramAction(final ProgramUndoRedoService undoRedoService, final EventManager eventManager) {
        this.undoRedoService = undoRedoService;

        resolveValues();

        setEnabled(false);
        //------------------------------------------------------------
        // Register to determine when the Undo button should (not) be
        // enabled.
        //------------------------------------------------------------
        undoRedoService.addListener((action, reversible) -> setEnabled(undoRedoService.canUndo()));

        final UndoProgramActionProgramEventListener programEventListener =
            new UndoProgramActionProgramEventListener(this, this.undoRedoService);

        // Registered as a weak listener
        eventManager.addWeakListener(this, ProgramEventListener.class, programEventListener);
    }

    private void resolveValues() {
        putValue(SMALL_ICON, ViewImageResource.undoIcon());
        putValue("InternalName", UNDO_PROGRAM_ACTION);
        putValue("Function", ActionDefinition.Function.TOOLBAR);
        putValue("HelpId", "gui:program_undo_redo");
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        synchronized (undoRedoService) {
            if (isRequestIgnored()) {
                return;
            }

            guardedAction();
        }
    }

    private boolean isRequestIgnored() {
        // Either condition alone rejects the request, and each rejection is logged at info level.
        if (blockConsecutiveRequests.get() || !undoRedoService.canUndo()) {
            Log.info("Undo Request: ignored");
            return true;
        }
        return false;
    }

    private void guardedAction() {
        // The flag is raised before the undo and lowered after it, bracketing exactly the span in
        // which a nested request must be refused.
        blockConsecutiveRequests.set(true);
        undoAction();
        blockConsecutiveRequests.set(false);
    }

    private void undoAction() {
        final Reversible<AbstractProgramNode> reversible = undoRedoService.undo();
        updateActiveSelection(reversible);
    }

    private void updateActiveSelection(final Reversible<AbstractProgramNode> reversible) {
        // A null target from getTargetNode leaves the selection as it was.
        final Optional<AbstractProgramNode> optionalNode = Optional.ofNullable(getTargetNode(reversible));

        optionalNode.ifPresent(this::selectSuitableNode);
    }

    private void selectSuitableNode(final AbstractProgramNode targetNode) {
        getSuitableNode(targetNode).ifPresent(AbstractProgramNode::setSelected);
    }

    /**
     * A node with a parent is used as is, and a parentless ProgramRootNode yields its main
     * program. Any other parentless node yields its program root, where the redo action selects
     * nothing. An empty result at any step means nothing is selected.
     */
    private Optional<AbstractProgramNode> getSuitableNode(final AbstractProgramNode targetNode) {
        if (targetNode.getParent() != null) {
            return Optional.of(targetNode);
        } else if (targetNode instanceof ProgramRootNode) {
            return Optional.ofNullable(((ProgramRootNode) targetNode).getMainProgram());
        } else {
            return Optional.ofNullable(targetNode.getProgramRoot());
        }
    }
}
