/*
 * Converts one kind of Until condition, the one getType names, to and from its persisted form.
 */
package com.ur.polyscope.program.nodes.until.persistence;

// Reads and writes one kind of Until condition.
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.until.UntilNode;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;

public interface UntilTypeConversionStrategy {
    void marshal(UntilTypeNode toMarshal, PersistWriter writer);

    /**
     * Receives the parent UntilNode so the condition it reads can be attached to it.
     */
    UntilTypeNode unmarshal(PersistReader reader, UntilNode parent);

    UntilTypeNode.Type getType();
}

