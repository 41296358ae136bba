/*
 * Holds two final flags and compares instances by those flags alone, so any two instances built
 * with the same flags answer alike.
 */
package com.ur.polyscope.program.nodes;

// A program node type given by its two flags.
public class ProgramNodeTypeImpl implements ProgramNodeType, java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private final boolean childrenAllowed;
    private final boolean placeHolderRequired;

    public ProgramNodeTypeImpl(boolean childrenAllowed, boolean placeHolderRequired) {
        this.childrenAllowed = childrenAllowed;
        this.placeHolderRequired = placeHolderRequired;
    }

    @Override
    public boolean isChildrenAllowed() {
        return childrenAllowed;
    }

    @Override
    public boolean isPlaceHolderRequired() {
        return placeHolderRequired;
    }

    @Override
    public ProgramNodeTypeImpl clone() {
        // Returns itself instead of a copy, which gives the same answers as a copy because both
        // fields are final.
        return this;
    }

    @Override
    public boolean equals(Object other) {
        // Compares through the two getters, so any ProgramNodeType implementation with matching
        // flags counts as equal.
        return other instanceof ProgramNodeType && ((ProgramNodeType) other).isChildrenAllowed() == childrenAllowed
                && ((ProgramNodeType) other).isPlaceHolderRequired() == placeHolderRequired;
    }

    @Override
    public int hashCode() {
        // Packs the two flags into 0 to 3; for example, children allowed without a placeholder
        // gives 2 + 0 = 2.
        return (childrenAllowed ? 2 : 0) + (placeHolderRequired ? 1 : 0);
    }
}

