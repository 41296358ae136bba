/*
 * A change that can be taken back. Undoing it hands the opposite change to the undo/redo service,
 * which keeps it for redo.
 */
package com.ur.reversible;

public interface Reversible<T> {

    T getTarget();

    void undo();
}
