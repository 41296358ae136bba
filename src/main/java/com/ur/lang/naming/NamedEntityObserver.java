/*
 * Told when a named entity of type T gets a new name.
 */
package com.ur.lang.naming;

public interface NamedEntityObserver<T extends NamedEntity> {

    void nameChanged(T entity, String oldName, String newName);
}
