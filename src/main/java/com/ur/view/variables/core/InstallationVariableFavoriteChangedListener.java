/*
 * Callback that InstallationVariable.setIsFavourite fires after the favourite flag actually flips.
 */
package com.ur.view.variables.core;

public interface InstallationVariableFavoriteChangedListener {
  void favoriteChanged(InstallationVariable variableChanged);
}
