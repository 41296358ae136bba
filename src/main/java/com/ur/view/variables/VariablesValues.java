package com.ur.view.variables;

/**
 * Maintains a mapping of variable names to their values.
 *
 */
public interface VariablesValues {

  String getValue(String variableName);
}
