/*
 * Tests UndoRedoServiceImpl with a small Value that hands a Reversible to its service on each
 * change. Undo calls set with the old value, so undoing itself records a change, which the service
 * reports as a Consume between PreUndo and PostUndo. The first test walks undo and redo and checks
 * the listener's events. The second groups two changes into one ReversibleSequence through a
 * second service that only collects them, then consumes the sequence as a single undo entry.
 */
package com.ur.reversible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UndoRedoServiceImplTest {

    /** A value whose changes are recorded as reversibles, the way the program's nodes record theirs. */
    private static class Value {
        /**
         * Not final: the second test swaps it, so that later changes, including those made by
         * undo, go to another service.
         */
        UndoRedoService<Value> service;
        int value;

        Value(UndoRedoService<Value> service) {
            this.service = service;
        }

        /**
         * Records the old value before assigning; undo calls set(oldValue), which consumes a new
         * Reversible in turn.
         */
        void set(final int newValue) {
            final int oldValue = value;
            value = newValue;
            service.consume(new Reversible<Value>() {
                public Value getTarget() {
                    return Value.this;
                }

                public void undo() {
                    set(oldValue);
                }
            });
        }
    }

    @Test
    public void undoAndRedoWalkTheChangesAndANewChangeEndsRedo() {
        UndoRedoServiceImpl<Value> service = new UndoRedoServiceImpl<Value>();
        final List<ReversibleAction> actions = new ArrayList<ReversibleAction>();
        service.addListener((action, reversible) -> actions.add(action));
        Value value = new Value(service);

        // Events 0 and 1 are these two changes. Undoing set(2) then gives PreUndo at 2, Consume
        // from set(1) at 3 and PostUndo at 4.
        value.set(1);
        value.set(2);
        service.undo();
        assertEquals(1, value.value);
        service.undo();
        assertEquals(0, value.value);
        // Both changes are undone and the value is back at 0, so nothing is left to undo.
        assertFalse(service.canUndo());
        service.redo();
        assertEquals(1, value.value);
        // A new change after a redo ends redo; the listener reports it as ConsumeNew, unlike the
        // Consume seen inside an undo.
        value.set(5);

        assertFalse(service.canRedo());
        assertTrue(service.canUndo());
        assertEquals(ReversibleAction.PreUndo, actions.get(2));
        assertEquals(ReversibleAction.Consume, actions.get(3));
        assertEquals(ReversibleAction.PostUndo, actions.get(4));
        assertEquals(ReversibleAction.ConsumeNew, actions.get(actions.size() - 1));
    }

    @Test
    public void theChangesOneUndoMakesAreKeptAsOneSequence() {
        UndoRedoServiceImpl<Value> service = new UndoRedoServiceImpl<Value>();
        final List<Reversible<Value>> afterUndo = new ArrayList<Reversible<Value>>();
        service.addListener((action, reversible) -> {
            if (action == ReversibleAction.PostUndo) {
                afterUndo.add(reversible);
            }
        });
        final ReversibleSequence<Value> together = new ReversibleSequence<Value>();
        // This service never stacks anything: consume only adds to the shared sequence.
        UndoRedoService<Value> grouping = new UndoRedoServiceImpl<Value>() {
            @Override
            public void consume(Reversible<Value> reversible) {
                together.add(reversible);
            }
        };
        Value a = new Value(grouping);
        Value b = new Value(grouping);
        a.set(1);
        b.set(2);
        // The sequence becomes one entry. The values are then moved to the real service, so the
        // changes that undo makes are recorded there.
        service.consume(together);
        a.service = service;
        b.service = service;

        service.undo();
        assertEquals(0, a.value);
        assertEquals(0, b.value);
        // One undo reverts both values, and the reversible seen at PostUndo is itself a sequence
        // of the two changes that the undo made.
        assertEquals(2, ((ReversibleSequence<Value>) afterUndo.get(0)).size());
        service.redo();
        assertEquals(1, a.value);
        assertEquals(2, b.value);
        assertFalse(service.canRedo());
        // After the redo there is still one undo entry, not one per value.
        assertEquals(1, service.getUndoStackSize());
    }
}
