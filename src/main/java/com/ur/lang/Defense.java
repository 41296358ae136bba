/*
 * Argument checks that fail fast.
 */
package com.ur.lang;

import java.util.Collection;

public final class Defense {

    private Defense() {
    }

    /**
     * Failures throw the unchecked IllegalArgumentException, so callers need no throws clause.
     */
    public static void notNull(Object object) {
        notNull(object, "Argument cannot be null");
    }

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void notNullOrEmpty(Object object) {
        notNullOrEmpty(object, "Argument cannot be null or empty");
    }

    /**
     * The null check comes first, so null fails with the same message as empty.
     */
    public static void notNullOrEmpty(Object object, String message) {
        notNull(object, message);
        // Only String and Collection are tested for emptiness; any other non-null type passes,
        // even an empty array or map.
        if ((object instanceof String && ((String) object).isEmpty())
                || (object instanceof Collection && ((Collection<?>) object).isEmpty())) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void isInstanceOf(Object object, Class<?> type) {
        // The message is built on every call, even when the check passes.
        isInstanceOf(object, type, "Expected an instance of " + type + ", but was " + object);
    }

    public static void isInstanceOf(Object object, Class<?> type, String message) {
        // A null object always fails, since isInstance(null) is false.
        if (!type.isInstance(object)) {
            throw new IllegalArgumentException(message);
        }
    }
}
