package com.ur.view.variables;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker interface for all {@link com.ur.reference.Reference}s to things that are part of {@link com.ur.polyscope.installation.RobotInstallation}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Target(ElementType.TYPE)
public @interface ReferenceToInstallation {
  
}
