/*
 * A string-keyed store of typed settings, kept in insertion order. Setters put the given object,
 * and null removes the key; loadFromStringRepresentation puts raw text instead. Getters return a
 * stored value only when it is of the asked type, first parsing text on every read, and otherwise
 * return the default. getPrimitivesIterator turns the values back into text, using
 * PersistReader.join for arrays, while parse splits array text with PersistReader.split.
 */
package com.ur.polyscope.persistence;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * One named group of settings: a primitive dictionary kept in insertion order.
 */
public class OptionsSection implements PrimitiveDictionary {
    /**
     * Holds objects put by the setters, raw Strings put by loadFromStringRepresentation, or any
     * mix of the two.
     */
    protected final Map<String, Object> values = new LinkedHashMap<>();

    /** The value of the key as the type; a value read from a file as text is parsed. */
    protected <T> T get(String key, T defaultValue, Class<T> type) {
        // Stored types are not converted: an Integer 5 asked for with getLong is not a Long, so
        // the default comes back.
        Object value = values.get(key);
        // Text is parsed on each read and the result is not stored back, so the map keeps the
        // text. Example: 42 loaded from a file and read with getInteger gives the Integer 42.
        if (value instanceof String && type != String.class) {
            value = parse((String) value, type);
        }
        // This also covers a missing key, since null is no instance, and a type that parse does
        // not know, since it returns null.
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    private static Object parse(String text, Class<?> type) {
        if (type == Boolean.class) {
            // Boolean.valueOf never fails: any text other than true, ignoring case, gives false
            // rather than the default.
            return Boolean.valueOf(text.trim());
        } else if (type == Integer.class) {
            // Numeric text that does not parse throws NumberFormatException to the caller; the
            // default is not used then.
            return Integer.valueOf(text.trim());
        } else if (type == Long.class) {
            return Long.valueOf(text.trim());
        } else if (type == Float.class) {
            return Float.valueOf(text.trim());
        } else if (type == Double.class) {
            return Double.valueOf(text.trim());
        } else if (type == String[].class) {
            // Text asked for as String[] is split; asked for as String, it is returned unsplit
            // because of the type check in get.
            return PersistReader.split(text);
        } else if (type == int[].class) {
            return Arrays.stream(PersistReader.split(text)).mapToInt(s -> Integer.parseInt(s.trim())).toArray();
        } else if (type == long[].class) {
            return Arrays.stream(PersistReader.split(text)).mapToLong(s -> Long.parseLong(s.trim())).toArray();
        } else if (type == double[].class) {
            return Arrays.stream(PersistReader.split(text)).mapToDouble(s -> Double.parseDouble(s.trim())).toArray();
        } else if (type == float[].class) {
            // Java has no FloatStream or BooleanStream, hence the plain loops for these two types.
            String[] parts = PersistReader.split(text);
            float[] array = new float[parts.length];
            for (int i = 0; i < parts.length; i++) {
                array[i] = Float.parseFloat(parts[i].trim());
            }
            return array;
        } else if (type == boolean[].class) {
            String[] parts = PersistReader.split(text);
            boolean[] array = new boolean[parts.length];
            for (int i = 0; i < parts.length; i++) {
                array[i] = Boolean.parseBoolean(parts[i].trim());
            }
            return array;
        }
        // Any other type yields null, which get turns into the default.
        return null;
    }

    private void put(String key, Object value) {
        // Null removes the key, so a key that isSet always maps to a non-null value. Non-null
        // values, arrays included, are stored as the same object, not copied.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    @Override
    public Boolean getBoolean(String key) {
        // The one-argument getters return null when the key is missing or its value is of another
        // type.
        return getBoolean(key, null);
    }

    @Override
    public Boolean getBoolean(String key, Boolean defaultValue) {
        return get(key, defaultValue, Boolean.class);
    }

    @Override
    public Integer getInteger(String key) {
        return getInteger(key, null);
    }

    @Override
    public Integer getInteger(String key, Integer defaultValue) {
        return get(key, defaultValue, Integer.class);
    }

    @Override
    public Long getLong(String key) {
        return getLong(key, null);
    }

    @Override
    public Long getLong(String key, Long defaultValue) {
        return get(key, defaultValue, Long.class);
    }

    @Override
    public Float getFloat(String key) {
        return getFloat(key, null);
    }

    @Override
    public Float getFloat(String key, Float defaultValue) {
        return get(key, defaultValue, Float.class);
    }

    @Override
    public Double getDouble(String key) {
        return getDouble(key, null);
    }

    @Override
    public Double getDouble(String key, Double defaultValue) {
        return get(key, defaultValue, Double.class);
    }

    @Override
    public String getString(String key) {
        return getString(key, null);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return get(key, defaultValue, String.class);
    }

    @Override
    public boolean[] getBooleanArray(String key) {
        return getBooleanArray(key, null);
    }

    @Override
    public boolean[] getBooleanArray(String key, boolean[] defaultValue) {
        return get(key, defaultValue, boolean[].class);
    }

    @Override
    public int[] getIntArray(String key) {
        return getIntArray(key, null);
    }

    @Override
    public int[] getIntArray(String key, int[] defaultValue) {
        return get(key, defaultValue, int[].class);
    }

    @Override
    public long[] getLongArray(String key) {
        return getLongArray(key, null);
    }

    @Override
    public long[] getLongArray(String key, long[] defaultValue) {
        return get(key, defaultValue, long[].class);
    }

    @Override
    public float[] getFloatArray(String key) {
        return getFloatArray(key, null);
    }

    @Override
    public float[] getFloatArray(String key, float[] defaultValue) {
        return get(key, defaultValue, float[].class);
    }

    @Override
    public double[] getDoubleArray(String key) {
        return getDoubleArray(key, null);
    }

    @Override
    public double[] getDoubleArray(String key, double[] defaultValue) {
        return get(key, defaultValue, double[].class);
    }

    @Override
    public String[] getStringArray(String key) {
        return getStringArray(key, null);
    }

    @Override
    public String[] getStringArray(String key, String[] defaultValue) {
        return get(key, defaultValue, String[].class);
    }

    @Override
    public void setBoolean(String key, Boolean value) {
        put(key, value);
    }

    @Override
    public void setInteger(String key, Integer value) {
        put(key, value);
    }

    @Override
    public void setLong(String key, Long value) {
        put(key, value);
    }

    @Override
    public void setFloat(String key, Float value) {
        put(key, value);
    }

    @Override
    public void setDouble(String key, Double value) {
        put(key, value);
    }

    @Override
    public void setString(String key, String value) {
        put(key, value);
    }

    @Override
    public void setBooleanArray(String key, boolean[] value) {
        put(key, value);
    }

    @Override
    public void setIntArray(String key, int[] value) {
        put(key, value);
    }

    @Override
    public void setLongArray(String key, long[] value) {
        put(key, value);
    }

    @Override
    public void setFloatArray(String key, float[] value) {
        put(key, value);
    }

    @Override
    public void setDoubleArray(String key, double[] value) {
        put(key, value);
    }

    @Override
    public void setStringArray(String key, String[] value) {
        put(key, value);
    }

    @Override
    public Iterator<Map.Entry<String, String>> getPrimitivesIterator() {
        // A fresh map is built, so the iterator is a snapshot: later changes to the section do not
        // show in it, and removing through it does not touch the section.
        Map<String, String> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> each : values.entrySet()) {
            String text = asText(each.getValue());
            // Values that asText cannot render are left out, so their keys do not appear in the
            // iteration.
            if (text != null) {
                result.put(each.getKey(), text);
            }
        }
        return result.entrySet().iterator();
    }

    private static String asText(Object value) {
        // Boxed numbers and booleans print with toString, e.g. Double 1.5 as 1.5 and Integer 7 as
        // 7; text loaded from a file is passed back unchanged.
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value.toString();
        } else if (value instanceof boolean[]) {
            boolean[] array = (boolean[]) value;
            // Each element is turned into text with String.valueOf, and the pieces are joined by
            // PersistReader.join.
            return PersistReader.join(array.length, i -> String.valueOf(array[i]));
        } else if (value instanceof int[]) {
            int[] array = (int[]) value;
            return PersistReader.join(array.length, i -> String.valueOf(array[i]));
        } else if (value instanceof long[]) {
            long[] array = (long[]) value;
            return PersistReader.join(array.length, i -> String.valueOf(array[i]));
        } else if (value instanceof float[]) {
            float[] array = (float[]) value;
            return PersistReader.join(array.length, i -> String.valueOf(array[i]));
        } else if (value instanceof double[]) {
            double[] array = (double[]) value;
            return PersistReader.join(array.length, i -> String.valueOf(array[i]));
        } else if (value instanceof String[]) {
            String[] array = (String[]) value;
            // String elements are passed to join as they are.
            return PersistReader.join(array.length, i -> array[i]);
        }
        return null;
    }

    @Override
    public void loadFromStringRepresentation(String representation) {
        // \R matches any line break (\n, \r\n or \r), so text with any of these line endings
        // splits alike.
        for (String line : representation.split("\\R")) {
            int separator = line.indexOf('=');
            // Lines with no '=' or starting with '=' (separator 0, so an empty key) are skipped.
            // Only the first '=' splits, so a=b=c stores key a with value b=c.
            if (separator > 0) {
                // The key is trimmed but the value is kept verbatim, and the numeric parsers trim
                // later. Existing keys are overwritten and keys absent from the text stay, so the
                // text is merged into the section, not put in its place.
                values.put(line.substring(0, separator).trim(), line.substring(separator + 1));
            }
        }
    }

    @Override
    public Set<String> getKeys() {
        // A copy, so callers may set or remove keys while iterating over it.
        return new LinkedHashSet<>(values.keySet());
    }

    @Override
    public boolean isSet(String key) {
        // True even when the stored text will not parse as the type later asked for.
        return values.containsKey(key);
    }

    static Map.Entry<String, Object> entry(String key, Object value) {
        // SimpleImmutableEntry: calling setValue on it throws UnsupportedOperationException.
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }
}
