/*
 * Toolbar redo for program edits. It starts disabled and re-checks canRedo both when the undo/redo
 * service reports a change and when a program event reaches a weakly registered listener.
 * Triggering it redoes one step while holding a lock on the service, then selects the node the
 * redone change targets.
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

import javax.inject.Inject;

public class RedoProgramAction extends AbstractUndoRedoProgramAction {

    public static final String REDO_PROGRAM_ACTION = "redoAction." + RedoProgramAction.class.getSimpleName();

    private final transient ProgramUndoRedoService undoRedoService;

    @Inject
    RedoProgramAction(final ProgramUndoRedoService undoRedoService, final EventManager eventManager) {
        this.undoRedoService = undoRedoService;

        putValue(SMALL_ICON, ViewImageResource.redoIcon());
        putValue("InternalName", REDO_PROGRAM_ACTION);
        putValue("Function", ActionDefinition.Function.TOOLBAR);
        putValue("HelpId", "gui:program_undo_redo");

        // Disabled until a listener reports there is something to redo.
        setEnabled(false);
        //------------------------------------------------------------
        // Register to determine when the Redo button should (not) be
        // enabled.
        //------------------------------------------------------------
        undoRedoService.addListener((action, reversible) -> setEnabled(undoRedoService.canRedo()));

        // The listener holds this action and the service only through weak references, so it does
        // not by itself keep either of them reachable.
        final RedoProgramActionProgramEventListener programEventListener =
            new RedoProgramActionProgramEventListener(this, this.undoRedoService);

        // Registered as a weak listener
        eventManager.addWeakListener(this, ProgramEventListener.class, programEventListener);
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Locking on the service keeps the canRedo check and the redo together for any caller
        // using the same lock; a request with nothing to redo is logged and dropped.
        synchronized (undoRedoService) {
            if (!undoRedoService.canRedo()) {
                Log.info("Redo Request: ignored");
                return;
            }

            final Reversible<AbstractProgramNode> r = undoRedoService.redo();

            // Select the target node, or the main program if the target is the program root
            Optional<AbstractProgramNode> node = Optional.ofNullable(getTargetNode(r));
            node.ifPresent(this::selectSuitableNode);
        }
    }

    private void selectSuitableNode(final AbstractProgramNode targetNode) {
        // A node with a parent is selected directly, and a parentless ProgramRootNode passes
        // selection to its main program. Any other parentless node is left unselected.
        if (targetNode.getParent() != null) {
            targetNode.setSelected();
        } else if (targetNode instanceof ProgramRootNode) {
            ((ProgramRootNode) targetNode).getMainProgram().setSelected();
        }
    }
}
