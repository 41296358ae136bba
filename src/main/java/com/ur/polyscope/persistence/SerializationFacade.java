package com.ur.polyscope.persistence;

/**
 * Creates the serializations that write and read documents.
 */
public final class SerializationFacade {

    private SerializationFacade() {
    }

    public static Serialization createMarshaller() {
        return new Serialization(true);
    }

    public static Serialization createUnmarshaller() {
        return new Serialization(false);
    }
}
