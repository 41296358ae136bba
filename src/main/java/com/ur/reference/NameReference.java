/*
 * A reference whose key is the target's name.
 */
package com.ur.reference;

public abstract class NameReference<T> implements Reference<String, T> {

    private final String name;

    protected NameReference(String name) {
        this.name = name;
    }

    @Override
    public String getKey() {
        return name;
    }
}
