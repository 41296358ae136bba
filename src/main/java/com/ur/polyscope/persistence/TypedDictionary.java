package com.ur.polyscope.persistence;

import java.util.Iterator;
import java.util.Map;

/**
 * A primitive dictionary that also holds values of any type.
 */
public interface TypedDictionary extends PrimitiveDictionary {

    /** Told when a value is added to or removed from a dictionary. */
    interface Callback {

        void onValueAdded(String key, Object value);

        void onValueRemoved(String key, Object value);
    }

    Callback EMPTY_CALLBACK = new Callback() {
        @Override
        public void onValueAdded(String key, Object value) {
        }

        @Override
        public void onValueRemoved(String key, Object value) {
        }
    };

    <T> T get(String key, T defaultValue, Class<T> type);

    Object getObject(String key);

    void setObject(String key, Object value);

    Iterator<Map.Entry<String, Object>> getTypedIterator();
}
