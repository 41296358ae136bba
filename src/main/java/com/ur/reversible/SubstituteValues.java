/*
 * Takes a change back by calling a method of the target by name with the values that restore it.
 */
package com.ur.reversible;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stores a target, a method name and argument values. undo finds a public method of the target's
 * class with that name and as many parameters as there are values, and invokes it.
 */
public class SubstituteValues<T> implements Reversible<T> {

    private final T target;
    private final String methodName;
    private final Object[] values;

    public SubstituteValues(T target, String methodName, Object... values) {
        this.target = target;
        this.methodName = methodName;
        this.values = values;
    }

    public boolean hasMethodName(String name) {
        return methodName.equals(name);
    }

    @Override
    public T getTarget() {
        return target;
    }

    @Override
    public void undo() {
        for (Method each : target.getClass().getMethods()) {
            // Only the name and parameter count are checked, so among overloads of the same arity
            // whichever getMethods lists first runs; argument type mismatches surface from invoke
            // uncaught.
            if (each.getName().equals(methodName) && each.getParameterCount() == values.length) {
                try {
                    each.invoke(target, values);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    // The called method's own exception is rethrown as the cause of an
                    // IllegalStateException.
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
        throw new IllegalStateException("No method " + methodName + " on " + target);
    }
}
