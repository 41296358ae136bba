package com.ur.polyscope.program.undoredo;

// Marks a method of the program tree model that inserts or removes a node; the change can be undone.
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProgramTreeChange {
}

