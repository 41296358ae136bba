/*
 * Keeps the references of one type: one reference per key, and who owns each.
 */
package com.ur.reference;

public interface ReferenceHandlingStrategy<K, T, R extends Reference<K, T>> {

    R getReference(K key);

    R getReferenceTo(T target);

    /** Makes the owner own exactly these references (and none it owned before). */
    void setOwnedReferences(ReferenceOwner owner, Iterable<R> ownedReferences);

    /** Moves the reference and its owners from the old key to the new one. */
    void keyChange(K oldKey, K newKey);

    /** Tells the owners of the reference that it changed. */
    void referenceChange(R reference);

    void allReferencesChanged();

    void clear();
}
