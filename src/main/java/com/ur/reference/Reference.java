/*
 * Points at a target by key, so that what refers to it survives the target being replaced.
 */
package com.ur.reference;

public interface Reference<K, T> {

    K getKey();

    /** The current target, or null when none has the key. */
    T dereference();
}
