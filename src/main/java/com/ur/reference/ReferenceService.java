/*
 * Hands out references by type and key, and keeps which owner holds which references, through
 * one strategy per reference type.
 */
package com.ur.reference;

public interface ReferenceService {

    <K, T, R extends Reference<K, T>> void registerReferenceStrategy(Class<R> referenceType,
                                                                    ReferenceHandlingStrategy<K, T, R> strategy);

    <K, R extends Reference<K, ?>> R getReference(Class<?> referenceType, K key);

    <K, T, R extends Reference<K, T>> R getReferenceTo(Class<R> referenceType, T target);

    /** Makes the owner own exactly these references, each with the strategy of its type. */
    void setOwnedReferences(ReferenceOwner owner, Iterable<?> references);

    void allReferencesChanged();

    void clear();
}
