/*
 * Lets an Enumeration be walked with a for-each loop (once).
 */
package com.ur.util;

import java.util.Enumeration;
import java.util.Iterator;

public class IterableEnumerationWrapper<T> implements Iterable<T> {

    private final Enumeration<? extends T> enumeration;

    public IterableEnumerationWrapper(Enumeration<? extends T> enumeration) {
        this.enumeration = enumeration;
    }

    @Override
    public Iterator<T> iterator() {
        // Each call wraps the same enumeration, so a second loop sees only what the first left
        // over; remove is the Iterator default, which throws UnsupportedOperationException.
        return new Iterator<T>() {
            public boolean hasNext() {
                return enumeration.hasMoreElements();
            }

            public T next() {
                return enumeration.nextElement();
            }
        };
    }
}
