/*
 * A collection of named entities that can be narrowed down by type.
 */
package com.ur.lang.naming;

import com.ur.lang.EqualsUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Keeps entities in insertion order; duplicates and entities with null names are accepted.
 */
public class NamedEntityCollection implements Iterable<NamedEntity> {

    private final List<NamedEntity> entities = new ArrayList<NamedEntity>();

    public NamedEntityCollection() {
    }

    /**
     * The elements are copied in, so later changes to the source collection do not affect this
     * one.
     */
    public NamedEntityCollection(Collection<? extends NamedEntity> entities) {
        this.entities.addAll(entities);
    }

    public void add(NamedEntity entity) {
        entities.add(entity);
    }

    public void addAll(Collection<? extends NamedEntity> entities) {
        this.entities.addAll(entities);
    }

    /**
     * Returns a new collection holding the same entity objects; a null entry never passes
     * isInstance.
     */
    public NamedEntityCollection filterByType(Class<?> type) {
        NamedEntityCollection result = new NamedEntityCollection();
        for (NamedEntity each : entities) {
            if (type.isInstance(each)) {
                result.add(each);
            }
        }
        return result;
    }

    /** True when an entity of the same name is in the collection. */
    public boolean contains(NamedEntity entity) {
        // The match is by name, not identity: a different entity with the same name gives true.
        return get(entity.getName()) != null;
    }

    /** The first entity of the name, or null. */
    public NamedEntity get(String name) {
        for (NamedEntity each : entities) {
            // EqualsUtil is null-safe, so get(null) returns the first entity whose name is null.
            if (EqualsUtil.equals(each.getName(), name)) {
                return each;
            }
        }
        return null;
    }

    /** The entities of the type, the first of each name only, sorted by name. */
    public <T> List<T> sortAndSelectDistinctByNameAndType(Class<T> type) {
        // TreeMap sorts names case-sensitively, so "B" comes before "a". Entities with a null name
        // are skipped, since TreeMap rejects null keys, and the containsKey check keeps the first
        // entity of each name.
        Map<String, T> byName = new TreeMap<String, T>();
        for (NamedEntity each : entities) {
            if (type.isInstance(each) && each.getName() != null && !byName.containsKey(each.getName())) {
                byName.put(each.getName(), type.cast(each));
            }
        }
        return new ArrayList<T>(byName.values());
    }

    public Set<String> namesOfType(Class<?> type) {
        Set<String> result = new LinkedHashSet<String>();
        for (NamedEntity each : filterByType(type)) {
            // The LinkedHashSet keeps names in first-appearance order and drops repeats; a null
            // name can appear once.
            result.add(each.getName());
        }
        return result;
    }

    public Collection<NamedEntity> getFilteredCollection() {
        // Returns the internal list itself, so changes made through it change this collection.
        return entities;
    }

    @Override
    public Iterator<NamedEntity> iterator() {
        // The iterator runs over the live list, so adding to the collection while iterating fails
        // with ConcurrentModificationException.
        return entities.iterator();
    }
}
