package com.ur.view.polyscope.urcap;

import java.util.Collection;

/**
 * Keeps track of functions registered by URCaps.
 */
@Deprecated
public interface URCapFunctionService {
    /**
     * Register a function that was provided by a URCap.
     */
    void registerFunction(URCapFunction function);

    /**
     * Gets the registered function with the specified name.
     * If none is registered, this returns null.
     */
    URCapFunction getFunctionByName(String name);

    /**
     * Returns a collection of all currently registered functions.
     * The list is a copy and contains the functions that were registered
     * at the time of the call to this method
     */
    Collection<URCapFunction> getFunctions();

    /**
     * Removes the first registered function with the specified function name.
     * Returns whether a function was removed.
     */
    boolean removeFunctionByName(String functionName);
}
