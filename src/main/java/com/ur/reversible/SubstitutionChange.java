/*
 * Marks a method whose change is taken back by calling the named method with the substitute and
 * the original swapped.
 */
package com.ur.reversible;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubstitutionChange {
    String method();
}
