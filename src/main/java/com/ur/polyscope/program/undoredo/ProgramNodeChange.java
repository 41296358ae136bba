package com.ur.polyscope.program.undoredo;

// Marks a method that changes the settings of the program node it is called on; the change can be undone.
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProgramNodeChange {
    boolean UIThreadOnly() default false;
}

