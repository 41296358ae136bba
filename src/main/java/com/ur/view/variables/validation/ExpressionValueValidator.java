/*
 * A runtime-retained javax.inject qualifier that lets an injection point pick one binding among
 * several of the same type.
 */
package com.ur.view.variables.validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ExpressionValueValidator {

}
