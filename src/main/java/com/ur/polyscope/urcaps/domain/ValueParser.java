/*
 * Reads a key and a value of a kind that a plug-in stores in a program or installation file.
 */
package com.ur.polyscope.urcaps.domain;

import com.ur.polyscope.persistence.PersistReader;

public interface ValueParser {

    /** Whether this parser reads values stored under the given type name. */
    boolean canRead(String input);

    String readKey(PersistReader reader);

    Object readValue(PersistReader reader);
}
