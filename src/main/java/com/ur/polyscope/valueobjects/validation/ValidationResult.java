package com.ur.polyscope.valueobjects.validation;

/** Whether a value holds, the message when it does not, and the nearest valid value. */
public interface ValidationResult<T> {

    boolean isValid();

    String errorMessage();

    T validValue();
}
