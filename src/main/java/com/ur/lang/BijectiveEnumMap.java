/*
 * A one-to-one map between the constants of an enum and values, readable both ways.
 */
package com.ur.lang;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class BijectiveEnumMap<E extends Enum<E>, V> {

    private final Map<E, V> values;
    private final Map<V, E> keys = new HashMap<V, E>();
    private boolean sealed;

    public BijectiveEnumMap(Class<E> enumType) {
        values = new EnumMap<E, V>(enumType);
    }

    public BijectiveEnumMap<E, V> put(E key, V value) {
        if (sealed) {
            throw new IllegalStateException("The map is sealed");
        }
        if (values.containsKey(key) || keys.containsKey(value)) {
            throw new IllegalArgumentException("Not one-to-one: " + key + " -> " + value);
        }
        values.put(key, value);
        keys.put(value, key);
        return this;
    }

    /** Ends the filling: a later put fails. */
    public BijectiveEnumMap<E, V> seal() {
        sealed = true;
        return this;
    }

    public V getValue(E key) {
        return values.get(key);
    }

    public E getKey(V value) {
        return keys.get(value);
    }
}
