/*
 * Told of each action of an undo/redo service.
 */
package com.ur.reversible;

public interface UndoRedoListener<T> {

    void perform(ReversibleAction action, Reversible<T> reversible);
}
