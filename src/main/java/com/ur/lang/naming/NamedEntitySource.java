/*
 * A part of the program that holds named entities and reserves names, for the naming registry.
 */
package com.ur.lang.naming;

import java.util.Collection;

public interface NamedEntitySource {

    Collection<? extends NamedEntity> getNamedEntities();

    Collection<? extends String> reservedNames();
}
