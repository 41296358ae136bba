package com.ur.view.variables;

import com.ur.lang.naming.NamedEntity;

import java.util.Collection;
import java.util.EventListener;
import java.util.Map;

/**
 * Listener that is notified in the event that the variables are updated.
 */
public interface VariablesDisplayListener extends EventListener {

    void variablesChanged(Collection<NamedEntity> allNamed, Map<String, String> variables);
}
