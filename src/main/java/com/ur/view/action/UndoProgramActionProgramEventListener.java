/*
 * Keeps an undo action's enabled state in step with an undo/redo service by reacting to program
 * events. Both collaborators are held only through weak references, so this listener does not keep
 * them reachable. Each of the three event overloads funnels into the single-argument handler,
 * which ignores the type, root node and file and copies canUndo() onto the action.
 */
package com.ur.view.action;

import com.ur.polyscope.program.ProgramRootNode;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;

import gui.program.ProgramUndoRedoService;

import java.io.File;
import java.lang.ref.WeakReference;

public class UndoProgramActionProgramEventListener implements ProgramEventListener {

  private WeakReference<UndoProgramAction> undoProgramActionWeakReference;
  private WeakReference<ProgramUndoRedoService> programUndoRedoServiceWeakReference;

  public UndoProgramActionProgramEventListener(UndoProgramAction undoProgramAction, ProgramUndoRedoService programUndoRedoService) {
    this.undoProgramActionWeakReference = new WeakReference<UndoProgramAction>(undoProgramAction);
    this.programUndoRedoServiceWeakReference = new WeakReference<ProgramUndoRedoService>(programUndoRedoService);
  }

  public void handleProgramEvent(ProgramEventType type) {

    // If either referent has been collected, the event is dropped and the action keeps whatever
    // state it had.
    if (undoProgramActionWeakReference.get() == null || programUndoRedoServiceWeakReference.get() == null) {
      return;
    }

    undoProgramActionWeakReference.get().setEnabled(programUndoRedoServiceWeakReference.get().canUndo());
  }

  public void handleProgramEvent(final ProgramEventType type, final ProgramRootNode programRootNode) {
    handleProgramEvent(type);
  }

  public void handleProgramEvent(ProgramEventType type, File programFile) {
    handleProgramEvent(type);
  }
}
