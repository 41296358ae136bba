package com.ur.view.variables;

import com.ur.lang.naming.NamedEntity;
import com.ur.swing.expression.Expression;
import com.ur.view.variables.core.Variable;

/**
 * A variable or DataReference that is not supposed to be saved to file, i.e. is not persistent.
 */
public class MiscVariable implements Variable {

  private final String name;

  public MiscVariable(String name) {
    this.name = name;
  }

  @Override
  public String getScriptName() {
    return this.name;
  }

  @Override
  public boolean prefersPersistentValue() {
    return false;
  }

  @Override
  public void setPrefersPersistentValue(boolean persistencePreference) {
    // Not used/needed for misc. variables
  }

  @Override
  public boolean hasExpression() {
    return false;
  }

  @Override
  public Expression getExpression() {
    return null;
  }

  @Override
  public boolean isUndefined() {
    return false;
  }

  @Override
  public boolean isFavourite() {
    return false;
  }

  @Override
  public void setIsFavourite(boolean isFavourite) {
    // Not used/needed for misc. variables
  }

  @Override
  public String getDescription() {
    return "";
  }

  @Override
  public void setDescription(String description) {
    // Not used/needed for misc. variables
  }

  @Override
  public String getName() {
    return getScriptName();
  }

  @Override
  public void setName(String s) {
    // Not used/needed for misc. variables
  }

  @Override
  public boolean sameAs(NamedEntity namedEntity) {
    return false;
  }

  public String getDisplayName() {
    return getScriptName();
  }

  public boolean isRegistered() {
    return false;
  }
  
  @Override
  public String toString() {
    return getScriptName();
  }

}
