/*
 * The undo and redo stacks. A change consumed while an undo runs goes on the redo stack, one
 * consumed while a redo runs goes on the undo stack, and a new change goes on the undo stack and
 * empties the redo stack. The changes that one undo or redo consumes are kept as one sequence.
 */
package com.ur.reversible;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

/**
 * Routes each consumed change by whether an undo or redo is running. Outside one, the change
 * starts a new history. Inside one, it is collected and then filed as the opposite of the change
 * taken back. Listeners hear of each consume, and get a before and an after event around every
 * undo and redo.
 */
@Singleton
public class UndoRedoServiceImpl<T> implements UndoRedoService<T> {

    private final Deque<Reversible<T>> undoStack = new ArrayDeque<Reversible<T>>();
    private final Deque<Reversible<T>> redoStack = new ArrayDeque<Reversible<T>>();
    private final List<UndoRedoListener<T>> listeners = new CopyOnWriteArrayList<UndoRedoListener<T>>();
    /**
     * Non-null exactly while a change's undo runs; it collects what that undo consumes.
     */
    private List<Reversible<T>> consumedDuringUndoOrRedo;

    @Override
    public void consume(Reversible<T> reversible) {
        if (consumedDuringUndoOrRedo != null) {
            consumedDuringUndoOrRedo.add(reversible);
            fire(ReversibleAction.Consume, reversible);
        } else {
            undoStack.push(reversible);
            redoStack.clear();
            fire(ReversibleAction.ConsumeNew, reversible);
        }
    }

    @Override
    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    @Override
    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    @Override
    public Reversible<T> undo() {
        return canUndo() ? takeBack(undoStack.pop(), redoStack, ReversibleAction.PreUndo, ReversibleAction.PostUndo) : null;
    }

    @Override
    public Reversible<T> redo() {
        return canRedo() ? takeBack(redoStack.pop(), undoStack, ReversibleAction.PreRedo, ReversibleAction.PostRedo) : null;
    }

    private Reversible<T> takeBack(Reversible<T> reversible, Deque<Reversible<T>> opposites, ReversibleAction before,
                          ReversibleAction after) {
        fire(before, reversible);
        List<Reversible<T>> consumed = new ArrayList<Reversible<T>>();
        // Example: undoing c, whose undo consumes c1 and c2, pushes a sequence of c1 and c2 onto
        // the redo stack; a later redo undoes c2 and then c1.
        consumedDuringUndoOrRedo = consumed;
        try {
            reversible.undo();
        } finally {
            // Cleared even if undo throws; the popped change is then on neither stack, and no
            // after event fires.
            consumedDuringUndoOrRedo = null;
        }
        Reversible<T> opposite = consumed.size() == 1 ? consumed.get(0) : new ReversibleSequence<T>(consumed);
        // An undo that consumes nothing leaves nothing to redo, and listeners get the original
        // change instead.
        if (!consumed.isEmpty()) {
            opposites.push(opposite);
        }
        fire(after, consumed.isEmpty() ? reversible : opposite);
        return reversible;
    }

    @Override
    public boolean isUndoingOrRedoing() {
        return consumedDuringUndoOrRedo != null;
    }

    @Override
    public void addListener(UndoRedoListener<T> listener) {
        listeners.add(listener);
    }

    protected int getUndoStackSize() {
        return undoStack.size();
    }

    /**
     * Listeners are not told, and a running undo or redo is unaffected.
     */
    protected void clear() {
        undoStack.clear();
        redoStack.clear();
    }

    private void fire(ReversibleAction action, Reversible<T> reversible) {
        for (UndoRedoListener<T> each : listeners) {
            each.perform(action, reversible);
        }
    }
}
