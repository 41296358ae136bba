/*
 * The naming registry: knows every named entity of the program and the installation by name,
 * gives entities valid and unique names through their naming strategies, and tells which names
 * are used or reserved.
 */
package com.ur.lang.naming;

import java.util.List;

public interface NamingService {

    void registerNamedEntity(NamedEntity entity);

    void deregisterNamedEntity(NamedEntity entity);

    void registerNamedEntities(NamedEntityCollection collection);

    void deregisterNamedEntities(NamedEntityCollection collection);

    List<NamedEntity> getEntitiesWithName(String name);

    NamedEntityCollection getAllEntities();

    String makeUniqueName(Class<? extends NamedEntity> entityClass, String name);

    String makeUniqueName(Class<? extends NamedEntity> entityClass, String name, NamedEntityCollection currentlyUsedNames);

    boolean isNameValid(Class<? extends NamedEntity> entityClass, String name);

    int maxNameLength(Class<? extends NamedEntity> entityClass);

    boolean isNameUsed(Class<? extends NamedEntity> entityClass, String name);

    boolean isReservedName(String name);

    String toVariableName(String name);

    void setNameOfEntity(NamedEntity entity, String nameCandidate);

    void updateName(NamedEntity entity, String oldName, String newName);
}
