/*
 * Declares a dictionary of named values keyed by strings, with typed getters and setters for
 * booleans, integers, longs, floats, doubles and strings and for arrays of each. Every type has a
 * getter without a default, a getter with one, and a setter. Beyond typed access it can list its
 * keys, test whether a key is set, list its primitive entries as text and load entries from
 * "key=value" lines.
 */
package com.ur.polyscope.persistence;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Named values of primitive types, strings and their arrays.
 */
public interface PrimitiveDictionary {

    /**
     * Scalar getters return boxed types, so a result can be null; the overload with a default
     * pairs with this one.
     */
    Boolean getBoolean(String key);

    Boolean getBoolean(String key, Boolean defaultValue);

    Integer getInteger(String key);

    Integer getInteger(String key, Integer defaultValue);

    Long getLong(String key);

    Long getLong(String key, Long defaultValue);

    Float getFloat(String key);

    Float getFloat(String key, Float defaultValue);

    Double getDouble(String key);

    Double getDouble(String key, Double defaultValue);

    String getString(String key);

    String getString(String key, String defaultValue);

    boolean[] getBooleanArray(String key);

    boolean[] getBooleanArray(String key, boolean[] defaultValue);

    int[] getIntArray(String key);

    int[] getIntArray(String key, int[] defaultValue);

    long[] getLongArray(String key);

    long[] getLongArray(String key, long[] defaultValue);

    float[] getFloatArray(String key);

    float[] getFloatArray(String key, float[] defaultValue);

    double[] getDoubleArray(String key);

    double[] getDoubleArray(String key, double[] defaultValue);

    String[] getStringArray(String key);

    String[] getStringArray(String key, String[] defaultValue);

    /**
     * Setters take boxed values, so null can be passed.
     */
    void setBoolean(String key, Boolean value);

    void setInteger(String key, Integer value);

    void setLong(String key, Long value);

    void setFloat(String key, Float value);

    void setDouble(String key, Double value);

    void setString(String key, String value);

    void setBooleanArray(String key, boolean[] value);

    void setIntArray(String key, int[] value);

    void setLongArray(String key, long[] value);

    void setFloatArray(String key, float[] value);

    void setDoubleArray(String key, double[] value);

    void setStringArray(String key, String[] value);

    /** The primitive entries with their values written as text. */
    Iterator<Map.Entry<String, String>> getPrimitivesIterator();

    /** Adds the entries of lines "key=value", each value as a string. */
    void loadFromStringRepresentation(String representation);

    /**
     * Keys of all entries, whatever their type.
     */
    Set<String> getKeys();

    /**
     * Whether the key has an entry, independent of what the getters return for it.
     */
    boolean isSet(String key);
}
