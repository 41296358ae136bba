/*
 * Filters collections by predicate or by type, keeping their order.
 */
package com.ur.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Builds a new list of the passing elements in iteration order, so an empty input gives an
     * empty list.
     */
    public static <T> List<T> filter(Iterable<? extends T> elements, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<T>();
        for (T each : elements) {
            if (predicate.test(each)) {
                result.add(each);
            }
        }
        return result;
    }

    /**
     * Arrays.asList wraps the array without copying it, so the elements are tested in index order.
     */
    public static <T> List<T> filter(T[] elements, Predicate<? super T> predicate) {
        return filter(Arrays.asList(elements), predicate);
    }

    /**
     * Collections.list drains the enumeration into a list first, so the enumeration is used up
     * once this returns.
     */
    public static <T> List<T> filter(Enumeration<?> elements, Class<T> type) {
        return filter(Collections.list(elements), type);
    }

    /**
     * isInstance is false for null, so nulls are dropped, and cast gives a typed element without
     * an unchecked cast; for [1, "a", 2.0] and Number.class the result is [1, 2.0].
     */
    public static <T> List<T> filter(Iterable<?> elements, Class<T> type) {
        List<T> result = new ArrayList<T>();
        for (Object each : elements) {
            if (type.isInstance(each)) {
                result.add(type.cast(each));
            }
        }
        return result;
    }
}
