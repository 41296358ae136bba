/*
 * Callback that InstallationVariable.setDescription fires after the description actually changes.
 */
package com.ur.view.variables.core;

public interface InstallationVariableDescriptionChangedListener {
  void descriptionChanged(InstallationVariable variableChanged);
}
