/*
 * Resolves a variable name held as a key to the installation variable that carries it, and
 * forwards the Variable calls to that variable. Resolution first looks for an exact name match in
 * the naming service. If there is none, it accepts a variable whose name equals the key once
 * trailing digits are stripped, and renames that variable back to the key. Every accessor
 * dereferences again on each call, and when nothing resolves the methods fall back to defaults
 * such as false or an empty description.
 */
package com.ur.view.variables;

import com.ur.lang.EqualsUtil;
import com.ur.lang.NamingUtils;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamedEntityCollection;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.scriptconverter.ScriptConverter;
import com.ur.reference.NameReference;
import com.ur.swing.expression.Expression;
import com.ur.view.variables.core.InstallationVariable;
import com.ur.view.variables.core.Variable;

import javax.inject.Inject;

@ReferenceToInstallation
public class InstallationVariableReference extends NameReference<InstallationVariable> implements Variable {
  
  private final NamingService namingService;
  
  @Inject
  public InstallationVariableReference(String name, NamingService namingService) {
    super(name);
    this.namingService = namingService;
  }
  
  @Override
  public InstallationVariable dereference() {
    // An exact match wins, and the looser lookup below runs only when no entity of this name is an
    // installation variable.
    InstallationVariable result = findVariableByExactMatchOfName();
    if (result == null) {
      result = findSimilarlyNamedInstallationVariable();
    }
    return result;
  }
  
  private InstallationVariable findVariableByExactMatchOfName() {
    InstallationVariable result = null;
    // If several entities share the key, the last installation variable seen is kept, since this
    // loop does not break.
    Iterable<NamedEntity> entities = namingService.getEntitiesWithName(getKey());
    for (NamedEntity each : entities) {
      if (each instanceof InstallationVariable) {
        result = (InstallationVariable) each;
      }
    }
    return result;
  }
  
  private InstallationVariable findSimilarlyNamedInstallationVariable() {
    InstallationVariable result = null;
    NamedEntityCollection allEntities = namingService.getAllEntities();
    NamedEntityCollection filterByType = allEntities.filterByType(InstallationVariable.class);
    for (NamedEntity each : filterByType.getFilteredCollection()) {
      // For example, with a name such as speed2 and a helper that yields speed, a key of speed
      // matches.
      String nameWithoutNumberSequence = NamingUtils.stripNumbersOffEndOfName(each.getName());
      if (nameWithoutNumberSequence.equals(getKey())) {
        result = (InstallationVariable) each;
        // Rename the matching entity back to the referenced name
        namingService.setNameOfEntity(result, getKey());
        // Stops at the first match, so when several candidates exist the iteration order of the
        // filtered collection decides which one is taken.
        break;
      }
    }
    return result;
  }
  
  @Override
  public String getName() {
    return getKey();
  }
  
  @Override
  public void setName(String newName) {
    // Renames the target variable, not this reference, and the key stays unchanged, so afterwards
    // this reference may resolve differently or not at all.
    InstallationVariable installationVariable = dereference();
    if (installationVariable != null) {
      installationVariable.setName(newName);
    }
  }
  
  @Override
  public boolean sameAs(NamedEntity entityToCompareTo) {
    if (this == entityToCompareTo) return true;
    // A differing name rejects at once, before any dereference, and entity types other than the
    // two below are never the same.
    if (!EqualsUtil.equals(getName(), entityToCompareTo.getName())) return false;
    if (entityToCompareTo instanceof InstallationVariable) {
      return EqualsUtil.equals(dereference(), entityToCompareTo);
    }
    else if (entityToCompareTo instanceof InstallationVariableReference) {
      return EqualsUtil.equals(dereference(), ((InstallationVariableReference) entityToCompareTo).dereference());
    }
    return false;
  }

  @Override
  public String getScriptName() {
    // The script name is derived from the key with the same converter call that
    // VariableDisplayStrategyImpl uses for waypoint names.
    return ScriptConverter.toScriptCode(getName(), false);
  }

  @Override
  public boolean prefersPersistentValue() {
    // This always reports a persistent preference, and the setter below ignores its argument, so
    // the preference cannot change.
    return true;
  }

  @Override
  public void setPrefersPersistentValue(boolean persistencePreference) {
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
    // Undefined when neither the exact nor the looser lookup finds a variable, and that lookup may
    // itself rename a match.
    if (dereference() == null) {
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  public boolean isFavourite() {
    InstallationVariable installationVariable = dereference();
    if (installationVariable != null && installationVariable.isFavourite()) {
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  public void setIsFavourite(boolean isFavourite) {
    InstallationVariable installationVariable = dereference();
    if (installationVariable != null) {
      installationVariable.setIsFavourite(isFavourite);
    }
  }

  @Override
  public String getDescription() {
    InstallationVariable installationVariable = dereference();
    if (installationVariable != null) {
      return installationVariable.getDescription();
    }
    else {
      return "";
    }
  }

  @Override
  public void setDescription(String description) {
    InstallationVariable installationVariable = dereference();
    if (installationVariable != null) {
      installationVariable.setDescription(description);
    }
  }

  @Override
  public String toString() {
    return getName();
  }

  public boolean isPoseOrJointVector() {
    InstallationVariable installationVariable = dereference();
    if (installationVariable != null && (installationVariable.isPose() || installationVariable.isJointVector())) {
      return true;
    }
    else {
      return false;
    }
    
  }

  public boolean isNumber() {
    InstallationVariable installationVariable = dereference();
    if (installationVariable != null && installationVariable.isNumber()) {
      return true;
    }
    else {
      return false;
    }
  }

  public String getDisplayName() {
    return getName();
  }  
  
  public boolean isRegistered() {
    // Registered means resolvable, which is the inverse of isUndefined.
    return !isUndefined();
  }
}
