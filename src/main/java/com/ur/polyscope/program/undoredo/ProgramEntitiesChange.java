package com.ur.polyscope.program.undoredo;

// Marks a method that changes the program entities (variables, features, pins, ...) a node refers to.
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProgramEntitiesChange {
    boolean forceUpdate() default false;
}

