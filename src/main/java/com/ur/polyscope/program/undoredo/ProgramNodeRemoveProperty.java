package com.ur.polyscope.program.undoredo;

// Marks a method that removes a property of the program node it is called on; the removal can be undone.
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProgramNodeRemoveProperty {
    boolean UIThreadOnly() default false;

    Class<?> removedValueType();
}

