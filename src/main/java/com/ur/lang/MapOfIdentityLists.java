/*
 * A map from key to a list of values, where a value is found by identity rather than equals.
 */
package com.ur.lang;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapOfIdentityLists<K, V> {

    private final Map<K, List<V>> map = new LinkedHashMap<K, List<V>>();

    public void put(K key, V value) {
        map.computeIfAbsent(key, k -> new ArrayList<V>()).add(value);
    }

    /** The values of the key (an empty list when there are none). */
    public List<V> get(K key) {
        List<V> values = map.get(key);
        return values == null ? new ArrayList<V>() : new ArrayList<V>(values);
    }

    public boolean contains(K key, V value) {
        return indexOf(map.get(key), value) >= 0;
    }

    public void remove(K key, V value) {
        List<V> values = map.get(key);
        int index = indexOf(values, value);
        if (index >= 0) {
            values.remove(index);
            if (values.isEmpty()) {
                map.remove(key);
            }
        }
    }

    /** The first key under which the value is held, or null. */
    public K findKey(V value) {
        for (Map.Entry<K, List<V>> each : map.entrySet()) {
            if (indexOf(each.getValue(), value) >= 0) {
                return each.getKey();
            }
        }
        return null;
    }

    public Set<K> keySet() {
        return new java.util.LinkedHashSet<K>(map.keySet());
    }

    public List<V> allValues() {
        List<V> result = new ArrayList<V>();
        for (List<V> each : map.values()) {
            result.addAll(each);
        }
        return result;
    }

    public void clear() {
        map.clear();
    }

    private int indexOf(List<V> values, V value) {
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i) == value) {
                    return i;
                }
            }
        }
        return -1;
    }
}
