/*
 * Updates the redo action's enabled state from canRedo on every program event, whatever its type.
 * Both targets are held through weak references, and once either has been garbage collected,
 * events are ignored. The overloads carrying a root node or a save-as file ignore that argument
 * and delegate to the single-argument form.
 */
package com.ur.view.action;

import com.ur.polyscope.program.ProgramRootNode;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;

import gui.program.ProgramUndoRedoService;

import java.io.File;
import java.lang.ref.WeakReference;

public class RedoProgramActionProgramEventListener implements ProgramEventListener {

    private WeakReference<RedoProgramAction> redoProgramActionWeakReference;
    private WeakReference<ProgramUndoRedoService> programUndoRedoServiceWeakReference;

    public RedoProgramActionProgramEventListener(final RedoProgramAction redoProgramAction, final ProgramUndoRedoService programUndoRedoService) {
        this.redoProgramActionWeakReference = new WeakReference<>(redoProgramAction);
        this.programUndoRedoServiceWeakReference = new WeakReference<>(programUndoRedoService);
    }

    @Override
    public void handleProgramEvent(final ProgramEventType evt) {
        //Retrieve Objects from WeakReferences
        if (redoProgramActionWeakReference.get() != null && programUndoRedoServiceWeakReference.get() != null) {
            redoProgramActionWeakReference.get().setEnabled(programUndoRedoServiceWeakReference.get().canRedo());
        }
    }

    //Delegate to the previous handleProgramEvent
    @Override
    public void handleProgramEvent(final ProgramEventType evt, ProgramRootNode programRootNode) {
        this.handleProgramEvent(evt);
    }

    @Override
    public void handleProgramEvent(final ProgramEventType evt, File fileToSaveAs) {
       this.handleProgramEvent(evt);
    }
}
