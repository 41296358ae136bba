/*
 * Adds untyped access to an options section's values map: objects are read and written by key as
 * given, removed with a report of whether the key existed, listed through a snapshot,
 * shallow-copied and compared by content.
 */
package com.ur.polyscope.persistence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An options section that also holds values of any type: the data model of a contributed program node.
 */
public class TypedOptionsSection extends OptionsSection implements TypedDictionary {

    @Override
    public <T> T get(String key, T defaultValue, Class<T> type) {
        return super.get(key, defaultValue, type);
    }

    @Override
    public Object getObject(String key) {
        return values.get(key);
    }

    @Override
    public void setObject(String key, Object value) {
        values.put(key, value);
    }

    public boolean remove(String key) {
        // Checked before removing because remove returns null both for a missing key and for a key
        // mapped to null, so a key holding null still reports true.
        boolean present = values.containsKey(key);
        values.remove(key);
        return present;
    }

    @Override
    public Iterator<Map.Entry<String, Object>> getTypedIterator() {
        List<Map.Entry<String, Object>> result = new ArrayList<>();
        for (Map.Entry<String, Object> each : values.entrySet()) {
            result.add(entry(each.getKey(), each.getValue()));
        }
        return result.iterator();
    }

    public TypedOptionsSection copy() {
        TypedOptionsSection result = new TypedOptionsSection();
        // Shallow copy: the new section gets its own map but shares the value objects, so a
        // mutable value such as an array changed through one section is seen through the other.
        result.values.putAll(values);
        return result;
    }

    /** True when both hold the same keys with equal values (arrays compared by content). */
    public boolean equivalent(TypedOptionsSection other) {
        if (!values.keySet().equals(other.values.keySet())) {
            return false;
        }
        for (Map.Entry<String, Object> each : values.entrySet()) {
            // Wrapping both values in one-element arrays lets deepEquals compare arrays by
            // content, so two distinct int[]{1, 2} match, while nulls and other objects fall back
            // to equals.
            if (!Arrays.deepEquals(new Object[]{each.getValue()}, new Object[]{other.values.get(each.getKey())})) {
                return false;
            }
        }
        return true;
    }
}
