/*
 * Keeps the changes that can be undone and redone.
 */
package com.ur.reversible;

public interface UndoRedoService<T> {

    /** Takes a change: a new one (which ends what could be redone), or the opposite made by an undo or redo. */
    void consume(Reversible<T> reversible);

    boolean canUndo();

    boolean canRedo();

    void undo();

    void redo();

    boolean isUndoingOrRedoing();

    void addListener(UndoRedoListener<T> listener);
}
