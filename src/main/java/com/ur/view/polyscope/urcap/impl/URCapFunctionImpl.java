/*
 * Immutable holder of a function's name, arguments and URCap information, which the getters return
 * exactly as they were given to the constructor.
 */
package com.ur.view.polyscope.urcap.impl;

import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.view.polyscope.urcap.URCapFunction;

import java.util.List;

@Deprecated
public class URCapFunctionImpl implements URCapFunction {
    private final String name;
    /**
     * The list reference is stored as given, so later changes the caller makes through its own
     * reference show through getArguments.
     */
    private final List<String> arguments;
    private final URCapInformation urCapInformation;

    public URCapFunctionImpl(String name, List<String> arguments, URCapInformation urCapInformation) {
        this.name = name;
        this.arguments = arguments;
        this.urCapInformation = urCapInformation;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<String> getArguments() {
        return arguments;
    }

    @Override
    public URCapInformation getURCapInformation() {
        return urCapInformation;
    }
}
