/*
 * A javax.inject qualifier, kept at runtime, that marks which of several same-typed bindings an
 * injection point receives.
 */
package com.ur.view.variables.validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface WholeNumberValidator {

}
