/*
 * Keeps the changes that can be undone and redone.
 */
package com.ur.reversible;

public interface UndoRedoService<T> {

    /** Takes a change: a new one (which ends what could be redone), or the opposite made by an undo or redo. */
    void consume(Reversible<T> reversible);

    boolean canUndo();

    boolean canRedo();

    /** Takes back the last change; returns it, or null when there is none. */
    Reversible<T> undo();

    /** Takes back the last undo; returns the change it took back, or null when there is none. */
    Reversible<T> redo();

    boolean isUndoingOrRedoing();

    void addListener(UndoRedoListener<T> listener);
}
