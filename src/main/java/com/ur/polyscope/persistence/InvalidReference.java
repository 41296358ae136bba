package com.ur.polyscope.persistence;

/**
 * Thrown when an element's reference attribute points at no value read before it.
 */
public class InvalidReference extends RuntimeException {

    public InvalidReference(String message, Throwable cause) {
        super(message, cause);
    }
}
