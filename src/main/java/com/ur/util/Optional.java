/*
 * A value that may be absent.
 */
package com.ur.util;

import java.util.NoSuchElementException;

public final class Optional<T> {

    /**
     * One shared empty instance; empty() hands it out under any type parameter, which works
     * because it holds no value.
     */
    private static final Optional<?> EMPTY = new Optional<Object>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    /**
     * Rejecting null here means a non-empty Optional always holds a value, so isPresent and get
     * agree.
     */
    public static <T> Optional<T> of(T value) {
        if (value == null) {
            throw new NullPointerException("Optional.of(null)");
        }
        return new Optional<T>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    public static <T> Optional<T> ofNullable(T value) {
        // Null maps to the shared empty instance and anything else goes through of.
        return value == null ? Optional.<T>empty() : of(value);
    }

    public static <T> Optional<T> fromNullable(T value) {
        return ofNullable(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the held values, so any two empty Optionals are equal, and so are two of "a".
        return other instanceof Optional && java.util.Objects.equals(value, ((Optional<?>) other).value);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: an empty Optional hashes to 0.
        return java.util.Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return value == null ? "Optional.empty" : "Optional[" + value + "]";
    }
}
