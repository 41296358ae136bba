/*
 * Singleton undo/redo service for program nodes built on the generic implementation. Its
 * constructor registers a listener that clears the history on every new program, and it adds
 * multi-step undo and redo.
 */
package gui.program;

import com.ur.polyscope.program.Program;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.UndoRedoService;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.reversible.UndoRedoServiceImpl;
import com.ur.util.event.EventNotificationService;

import javax.inject.Singleton;

@Singleton
@Program
public class ProgramUndoRedoServiceImpl extends UndoRedoServiceImpl<AbstractProgramNode> implements ProgramUndoRedoService, UndoRedoService {
   public ProgramUndoRedoServiceImpl() {
      // Registers itself with the onPostNewProgram callback, so a new program starts with empty
      // history.
      EventNotificationService.register(this, ProgramEventListener.class, new ProgramEventListener.Template() {
         public void onPostNewProgram() {
            ProgramUndoRedoServiceImpl.this.clear();
         }
      });
   }

   /**
    * Calls the single-step undo steps times; zero or a negative count does nothing.
    */
   public void undo(int steps) {
      for(int i = 0; i < steps; ++i) {
         this.undo();
      }

   }

   /**
    * Calls the single-step redo steps times; zero or a negative count does nothing.
    */
   public void redo(int steps) {
      for(int i = 0; i < steps; ++i) {
         this.redo();
      }

   }

   public int getUndoSize() {
      return super.getUndoStackSize();
   }

   public int getRedoSize() {
      return 0;
   }

   public void clear() {
      super.clear();
   }
}
