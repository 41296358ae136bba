/*
 * Holds references, and is told when one of them changes or is replaced.
 */
package com.ur.reference;

import java.util.Collection;

public interface ReferenceOwner {

    void referenceStateChanged(Reference<?, ?> reference);

    void substituteReference(Reference<?, ?> original, Reference<?, ?> substitute);

    /** Adds the references it holds to the collection and returns it. */
    Collection<Object> getReferenceEntities(Collection<Object> references);
}
