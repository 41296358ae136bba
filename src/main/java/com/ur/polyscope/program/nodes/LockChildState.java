package com.ur.polyscope.program.nodes;

// The state of a program node: whether its children are locked against editing.
public class LockChildState {
    private boolean childrenLocked;

    public boolean isChildrenLocked() {
        return childrenLocked;
    }

    public void setChildrenLocked(boolean childrenLocked) {
        this.childrenLocked = childrenLocked;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LockChildState && ((LockChildState) other).childrenLocked == childrenLocked;
    }

    @Override
    public int hashCode() {
        return childrenLocked ? 1 : 0;
    }
}

