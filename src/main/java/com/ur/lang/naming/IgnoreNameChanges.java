/*
 * Marks a method during which name changes are made as they are, without the naming registry
 * (loading a program or an installation, say).
 */
package com.ur.lang.naming;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IgnoreNameChanges {
}
