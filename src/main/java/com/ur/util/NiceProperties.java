/*
 * Properties with typed getters that fall back to a default when a key is missing or malformed.
 */
package com.ur.util;

import java.util.Properties;

public class NiceProperties extends Properties {

    /**
     * putAll copies only the entries of the given Properties, not its defaults.
     */
    public NiceProperties(Properties properties) {
        putAll(properties);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getProperty(key);
        // Any text other than "true", in any case, gives false, so a malformed value does not fall
        // back to the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public Long getLong(String key, Long defaultValue) {
        try {
            String value = getProperty(key);
            // Spaces are trimmed first, so " 42 " gives 42, while "4x" throws and the default is
            // returned.
            return value == null ? defaultValue : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** A comma separated list. */
    public String[] getStringArray(String key, String[] defaultValue) {
        String value = getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        // Inner empty items survive: "a,,b " gives ["a", "", "b"], but split drops trailing empty
        // strings, so "a," gives ["a"].
        String[] result = value.split(",");
        for (int i = 0; i < result.length; i++) {
            result[i] = result[i].trim();
        }
        return result;
    }
}
