/*
 * The kinds of file the program stores (programs, ...).
 */
package com.ur.polyscope.concept.operations.location;

/**
 * Closed set of stored-file kinds: the private constructor allows only the shared PROGRAM
 * instance, which getProgram returns and whose toString gives "program".
 */
public final class Types {
    private static final Types PROGRAM = new Types("program");

    private final String name;

    private Types(String name) {
        this.name = name;
    }

    public static Types getProgram() {
        return PROGRAM;
    }

    @Override
    public String toString() {
        return name;
    }
}
