/*
 * Takes the values that a recipe delivers.
 */
package com.ur.lang.react;

public interface Consumer<T> {

    void accept(T value);
}
