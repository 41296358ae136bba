/*
 * Changes that are taken back together, the last one first.
 */
package com.ur.reversible;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds changes in the order they were added. undo runs them from last to first, getTarget reports
 * the first one's target, and lookups by class filter the list by runtime type.
 */
public class ReversibleSequence<T> implements Reversible<T>, Iterable<Reversible<T>> {

    private final List<Reversible<T>> reversibles = new ArrayList<Reversible<T>>();

    public ReversibleSequence() {
    }

    public ReversibleSequence(List<Reversible<T>> reversibles) {
        // Copies the caller's items, so later edits to that list do not affect the sequence.
        this.reversibles.addAll(reversibles);
    }

    public void add(Reversible<T> reversible) {
        reversibles.add(reversible);
    }

    public int size() {
        return reversibles.size();
    }

    public boolean contains(Class<?> type) {
        return !getReversiblesWithClass(type).isEmpty();
    }

    @SuppressWarnings("rawtypes")
    public List<Reversible> getReversiblesWithClass(Class<?> type) {
        List<Reversible> result = new ArrayList<Reversible>();
        for (Reversible<T> each : reversibles) {
            // isInstance matches subclasses too; changes inside a nested sequence are not
            // searched.
            if (type.isInstance(each)) {
                result.add(each);
            }
        }
        return result;
    }

    /** The target of the first change. */
    @Override
    public T getTarget() {
        // An empty sequence has no target and gives null.
        return reversibles.isEmpty() ? null : reversibles.get(0).getTarget();
    }

    @Override
    public void undo() {
        for (int i = reversibles.size() - 1; i >= 0; i--) {
            reversibles.get(i).undo();
        }
    }

    @Override
    public Iterator<Reversible<T>> iterator() {
        return reversibles.iterator();
    }
}
