/*
 * Reads a value under a lock and hands out a copy (arrays are cloned) so that later writes do not
 * reach the reader.
 */
package com.ur.util;

import java.lang.reflect.Array;

public final class Synchronized {

    private Synchronized() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T copyOf(Object lock, T value) {
        synchronized (lock) {
            if (value != null && value.getClass().isArray()) {
                int length = Array.getLength(value);
                Object copy = Array.newInstance(value.getClass().getComponentType(), length);
                System.arraycopy(value, 0, copy, 0, length);
                return (T) copy;
            }
            return value;
        }
    }
}
