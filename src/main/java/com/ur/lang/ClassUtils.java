/*
 * Type and annotation checks.
 */
package com.ur.lang;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;

/**
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
public final class ClassUtils {

    private ClassUtils() {
    }

    /**
     * A null object matches no type, because Class.isInstance(null) is false, and an empty type
     * list also gives false.
     */
    public static boolean isInstanceOfAny(Object object, Class<?>... types) {
        for (Class<?> each : types) {
            if (each.isInstance(object)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAnnotation(AnnotatedElement element, Class<? extends Annotation> annotation) {
        // Either argument being null gives false instead of throwing.
        return element != null && annotation != null && element.isAnnotationPresent(annotation);
    }

    /** True when the object's class, or one of its superclasses, carries the annotation. */
    public static boolean hasAnnotation(Object object, Class<? extends Annotation> annotation) {
        // Only the superclass chain is walked, so an annotation on an implemented interface is not
        // found; a null object starts the loop at null and gives false.
        for (Class<?> type = object == null ? null : object.getClass(); type != null; type = type.getSuperclass()) {
            if (type.isAnnotationPresent(annotation)) {
                return true;
            }
        }
        return false;
    }
}
