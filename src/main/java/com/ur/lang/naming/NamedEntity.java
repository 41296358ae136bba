/*
 * Anything that carries a user-given name that the naming registry keeps unique.
 */
package com.ur.lang.naming;

public interface NamedEntity {

    String getName();

    void setName(String name);

    boolean sameAs(NamedEntity other);
}
