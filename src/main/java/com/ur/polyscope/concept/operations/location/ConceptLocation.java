/*
 * Where a stored thing (a program, ...) lies: its name, directory and kind.
 */
package com.ur.polyscope.concept.operations.location;

import java.io.File;

public class ConceptLocation {
    private final String name;
    private final File directory;
    private final Types type;

    public ConceptLocation(String name, String directory, Types type) {
        this.name = name;
        this.directory = new File(directory).getAbsoluteFile();
        this.type = type;
    }

    /**
     * True when this lies in another directory than the other (its files do not travel with it).
     */
    public boolean isExternalTo(ConceptLocation other) {
        return !directory.equals(other.directory);
    }
}
