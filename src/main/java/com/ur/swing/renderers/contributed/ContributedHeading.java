package com.ur.swing.renderers.contributed;

/** The heading over the entries a contributor adds to a list; headings of one contributor are equal. */
public class ContributedHeading {

    private final String displayName;

    public ContributedHeading(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContributedHeading && java.util.Objects.equals(displayName, ((ContributedHeading) other).displayName);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(displayName);
    }

    @Override
    public String toString() {
        return displayName;
    }
}
