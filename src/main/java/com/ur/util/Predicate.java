/*
 * A test that an element passes or fails.
 */
package com.ur.util;

public interface Predicate<T> {

    boolean test(T element);

    /** Passes the elements that are instances of a type. */
    class ByType<T> implements Predicate<T> {
        private final Class<?> type;

        public ByType(Class<?> type) {
            this.type = type;
        }

        @Override
        public boolean test(T element) {
            return type.isInstance(element);
        }
    }
}
