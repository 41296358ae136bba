/*
 * Naming rules for SuppressedNode entities: any name is stored as given, and a name is valid only
 * when it is quoted.
 */
package com.ur.view.polyscope.module;

import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingStrategy;

import gui.program.SuppressedNode;

import javax.inject.Inject;

public class SuppressedNodeNamingStrategy extends NamingStrategy {

    @Inject
    public SuppressedNodeNamingStrategy() {
        super(SuppressedNode.class);
    }

    @Override
    public void setName(NamedEntity entity, String nameCandidate) {
        entity.setName(nameCandidate);
    }

    @Override
    public boolean isNameValid(String name) {
        // The name needs a leading and a trailing single quote, so "'a'" passes and "a" fails. A
        // lone "'" also passes, since it both starts and ends with one, and a null name throws
        // NullPointerException.
        if (!name.startsWith("'") || !name.endsWith("'")) {
            return false;
        }
        return true;
    }
}
