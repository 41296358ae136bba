package com.ur.polyscope.program.undoredo;

// The program's undo/redo service as bound with the @Program qualifier.
public interface UndoRedoService {
    void undo(int steps);

    void redo(int steps);

    int getUndoSize();

    int getRedoSize();

    void clear();
}

