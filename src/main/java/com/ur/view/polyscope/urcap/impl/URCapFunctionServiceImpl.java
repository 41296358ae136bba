/*
 * Registry that keeps URCap functions in a list in registration order, with every method
 * synchronized on the instance. Lookups and removals scan for the first name match, so duplicate
 * names are allowed and the earliest registration wins.
 */
package com.ur.view.polyscope.urcap.impl;

import com.ur.view.polyscope.urcap.URCapFunction;
import com.ur.view.polyscope.urcap.URCapFunctionService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Deprecated
@Singleton
public class URCapFunctionServiceImpl implements URCapFunctionService {
    private final List<URCapFunction> functions;

    @Inject
    public URCapFunctionServiceImpl() {
        functions = new ArrayList<URCapFunction>();
    }

    @Override
    public synchronized URCapFunction getFunctionByName(String name) {
        for (URCapFunction function : functions) {
            if (function.getName().equals(name)) {
                return function;
            }
        }

        return null;
    }

    @Override
    public synchronized Collection<URCapFunction> getFunctions() {
        // A copy lets callers iterate without holding the lock while registrations change the
        // list.
        return new ArrayList<URCapFunction>(functions);
    }

    @Override
    public synchronized void registerFunction(URCapFunction function) {
        // Null registrations are ignored, so the name scans never meet a null entry.
        if (function != null) {
            functions.add(function);
        }
    }

    @Override
    public synchronized boolean removeFunctionByName(String name) {
        // An index loop lets remove(i) drop exactly the first match; later duplicates stay
        // registered.
        for (int i = 0; i < functions.size(); i++) {
            URCapFunction function = functions.get(i);
            if (function.getName().equals(name)) {
                functions.remove(i);
                return true;
            }
        }

        return false;
    }
}
