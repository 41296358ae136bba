/*
 * Qualifies the Recipe of a streamed model, and the ModelSource that feeds it, by the model's class:
 * an injection point "@Source(Arm.class) Recipe<Arm>" gets the stream of Arm values.
 */
package com.ur.monitor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface Source {
    Class<?> value();
}
