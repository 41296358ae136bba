/*
 * A part of a program node that holds references to installation entities (a TCP, a feature): it
 * lists them and swaps one for another when the referenced entity is replaced.
 */
package com.ur.polyscope.viewfacade.program;

import java.util.Collection;

public interface ReferenceOwnerSlice {

    void collectReferenceEntities(Collection<Object> collection);

    SubstituteReference substituteReference(Object original, Object substitute);
}
