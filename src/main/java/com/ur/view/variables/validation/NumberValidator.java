/*
 * A runtime-retained injection qualifier that selects one binding among several bindings of the
 * same type.
 */
package com.ur.view.variables.validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface NumberValidator {

}
