/*
 * Names a persistence delegate with no members beyond PersistDelegator; it is injected where
 * installation variables are saved.
 */
package com.ur.view.variables.infrastructure;

import com.ur.view.polyscope.persistence.installation.PersistDelegator;

public interface Persistence extends PersistDelegator {
    
    
}
