/*
 * Passes the elements that pass any of its filters.
 */
package com.ur.util;

import java.util.ArrayList;
import java.util.List;

public class Disjunction<T> implements Predicate<T> {

    /**
     * Starts empty, so until addFilter is called test fails every element.
     */
    private final List<Predicate<? super T>> filters = new ArrayList<Predicate<? super T>>();

    public void addFilter(Predicate<? super T> filter) {
        filters.add(filter);
    }

    @Override
    public boolean test(T element) {
        // Returns at the first passing filter; the filters after it are skipped.
        for (Predicate<? super T> each : filters) {
            if (each.test(element)) {
                return true;
            }
        }
        return false;
    }
}
