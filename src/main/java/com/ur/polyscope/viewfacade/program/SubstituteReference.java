/*
 * The result of ReferenceOwnerSlice.substituteReference: the slice to keep, and whether a reference
 * in it was replaced.
 */
package com.ur.polyscope.viewfacade.program;

public final class SubstituteReference {

    private final Object instance;
    private final boolean substituted;

    public SubstituteReference(Object instance, boolean substituted) {
        this.instance = instance;
        this.substituted = substituted;
    }

    public Object instance() {
        return instance;
    }

    public boolean isSubstituted() {
        return substituted;
    }
}
