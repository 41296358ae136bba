package com.ur.polyscope.valueobjects.validation;

/** Checks a value. */
public interface Validator<T> {

    ValidationResult<T> validate(T value);
}
