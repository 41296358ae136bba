/*
 * Callback that InstallationVariable.setValue fires after the stored value actually changes.
 */
package com.ur.view.variables.core;

public interface InstallationVariableValueChangedListener {
  void valueChanged(InstallationVariable variableChanged);
}
