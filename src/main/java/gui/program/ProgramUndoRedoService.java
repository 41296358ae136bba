/*
 * Undo/redo service specialised to program nodes, adding no members of its own.
 */
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.reversible.UndoRedoService;

public interface ProgramUndoRedoService extends UndoRedoService<AbstractProgramNode> {
}
