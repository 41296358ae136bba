package com.ur.polyscope.persistence;

import java.util.Map;

/**
 * Reads and writes one type of value. The element names that stand for the type are its aliases:
 * a class alias names exactly one class, a type alias names a class and all its subclasses.
 */
public interface ConversionStrategy<T> {

    Class<T> getSupportedType();

    boolean canUnmarshalFrom(PersistReader reader);

    void marshal(T toMarshal, PersistWriter writer);

    T unmarshal(PersistReader reader);

    Map<String, Class<? extends T>> getClassAliases(boolean forMarshalling);

    Map<String, Class<? extends T>> getTypeAliases(boolean forMarshalling);
}
