/*
 * Creates the locations of stored things.
 */
package com.ur.polyscope.concept.operations.location;

public class ConceptLocationFactory {

    public ConceptLocation get(String name, String directory, Types type) {
        return new ConceptLocation(name, directory, type);
    }
}
