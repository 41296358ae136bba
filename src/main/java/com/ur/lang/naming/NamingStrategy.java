/*
 * The naming rules of one kind of named entity: which names are valid, how a name candidate becomes
 * valid and unique, and which further names a name reserves. The default rules: a name starts with
 * a letter, holds letters, digits and underscores, and is at most 15 characters long; spaces become
 * underscores; a used name gets the first free number appended ("name_1", "name_2", ...).
 */
package com.ur.lang.naming;

import com.ur.lang.NamingUtils;
import com.ur.lang.StringUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class NamingStrategy {

    public static final int DEFAULT_MAX_NAME_LENGTH = 15;

    private final Class<? extends NamedEntity> entityClass;

    protected NamingStrategy(Class<? extends NamedEntity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends NamedEntity> getEntityClass() {
        return entityClass;
    }

    /** Gives the entity the candidate, or the name that the rules make of it. */
    public abstract void setName(NamedEntity entity, String nameCandidate);

    public boolean isNameValid(String name) {
        return NamingUtils.isNameValid(name, maxNameLength());
    }

    public int maxNameLength() {
        return DEFAULT_MAX_NAME_LENGTH;
    }

    public String convertToValidName(String nameCandidate) {
        return nameCandidate == null ? null : NamingUtils.replaceSpacesWithUnderscores(nameCandidate);
    }

    /** The candidate made valid, with the lowest number appended that makes it unused. */
    public String makeUniqueName(String nameCandidate, Collection<String> usedNames) {
        String name = convertToValidName(nameCandidate);
        if (!StringUtils.isNullOrEmpty(name) && !usedNames.contains(name)) {
            return name;
        }
        String base = NamingUtils.stripNumbersOffEndOfName(name == null ? "" : name);
        for (int number = 1;; number++) {
            String suffix = "_" + number;
            String prefix = base.length() + suffix.length() > maxNameLength()
                    ? base.substring(0, Math.max(0, maxNameLength() - suffix.length())) : base;
            String candidate = prefix + suffix;
            if (!usedNames.contains(candidate)) {
                return candidate;
            }
        }
    }

    /** Names that a name reserves beside itself. */
    public List<String> getAdditionalReservedNames(String name) {
        return Collections.emptyList();
    }
}
