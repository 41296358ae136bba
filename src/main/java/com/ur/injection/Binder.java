/*
 * What a ServicesBinder declares: a service bound to its implementation (class, instance or
 * provider, optionally under a qualifier annotation), contributions to extension points (a set, or
 * a map when keyed), classes whose static members are injected, and objects injected once the
 * builder exists. Binding the same thing twice is harmless; an "IfAbsent" binding yields to any
 * other binding of the same service.
 */
package com.ur.injection;

import java.lang.annotation.Annotation;

import javax.inject.Provider;

import com.google.inject.TypeLiteral;

public interface Binder {

    <T> void bindClass(Class<T> type, Class<? extends T> implementation);

    <T, I extends T> void bindClassIfAbsent(Class<T> type, Class<I> implementation);

    <T> void bindClassWithQualifier(Class<T> type, Class<? extends T> implementation,
                                    Class<? extends Annotation> qualifier);

    /** Binds the type under a qualifier with values, such as {@code Names.named("tcp-reference")}. */
    <T> void bindClassWithQualifier(Class<T> type, Class<? extends T> implementation, Annotation qualifier);

    <T, I extends T> void bindClassWithQualifierIfAbsent(Class<T> type, Class<I> implementation,
                                                         Class<? extends Annotation> qualifier);

    <T> void bindInstance(Class<T> type, T instance);

    <T> void bindInstanceWithQualifier(Class<T> type, T instance, Class<? extends Annotation> qualifier);

    <T> void bindProvider(Class<T> type, Class<? extends Provider<? extends T>> provider);

    <T> void bindProvider(TypeLiteral<T> type, Class<? extends Provider<? extends T>> provider);

    <T> void bindProvider(Class<T> type, Provider<? extends T> provider);

    <T> void bindToExtensionPoint(Class<T> extensionPoint, Class<? extends T> implementation);

    <T> void bindToExtensionPoint(Class<T> extensionPoint, T instance);

    <K, T> void bindKeyToExtensionPoint(K key, Class<T> extensionPoint, Class<? extends T> implementation);

    void requestStaticBinding(Class<?> type);

    <T> T injectWhenReady(T instance);
}
