/*
 * Passes the elements that pass all of its predicates.
 */
package com.ur.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Conjunction<T> implements Predicate<T> {

    private final List<Predicate<? super T>> predicates = new ArrayList<Predicate<? super T>>();

    /**
     * Keeps the predicates in the given order; with none at all, test passes every element.
     */
    @SafeVarargs
    public Conjunction(Predicate<? super T>... predicates) {
        this.predicates.addAll(Arrays.asList(predicates));
    }

    @Override
    public boolean test(T element) {
        // Stops at the first failing predicate, so later ones are not called for that element.
        for (Predicate<? super T> each : predicates) {
            if (!each.test(element)) {
                return false;
            }
        }
        return true;
    }
}
