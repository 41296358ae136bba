/*
 * Field-by-field equality of two objects, handed on to commons-lang3.
 */
package com.ur.lang;

public final class EqualsBuilder {

    private EqualsBuilder() {
    }

    public static boolean reflectionEquals(Object first, Object second, boolean testTransients) {
        return org.apache.commons.lang3.builder.EqualsBuilder.reflectionEquals(first, second, testTransients);
    }
}
