/*
 * Supplies the reference type and key rule for installation variables to the generic reference
 * handling base: references are built with the naming service and keyed by the variable's name. On
 * construction it subscribes to installation variable events, so a change to a variable is
 * reported to the base as a change of the reference to it.
 */
package com.ur.view.variables;

import com.ur.lang.naming.NamingService;
import com.ur.reference.ReferenceHandlingStrategyImpl;
import com.ur.util.event.EventNotificationService;
import com.ur.view.variables.core.InstallationVariable;
import com.ur.view.variables.domain.InstallationVariables;

import javax.inject.Inject;

/**
 * A factory for managing the creation of {@link InstallationVariableReference}s.
 */
public class InstallationVariableReferenceHandlingStrategy
  extends ReferenceHandlingStrategyImpl<String, InstallationVariable, InstallationVariableReference> {
  
  private final NamingService namingService;
  
  @Inject
  public InstallationVariableReferenceHandlingStrategy(NamingService namingService) {
    this.namingService = namingService;
    // Registering in the constructor means events are observed from the moment this strategy
    // exists.
    EventNotificationService.register(this, InstallationVariables.InstallationVariablesListener.class, new InstallationVariableOwnerUpdater());
  }
  
  @Override
  protected InstallationVariableReference createReference(String key) {
    return new InstallationVariableReference(key, namingService);
  }

  @Override
  protected String getKeyFor(InstallationVariable target) {
    return target.getName();
  }
  
  private class InstallationVariableOwnerUpdater implements InstallationVariables.InstallationVariablesListener {
    
    @Override
    public void variableChange(InstallationVariable source, InstallationVariables.InstallationVariablesListener.Action actionPerformed) {
      // Events without a source variable are ignored.
      if (source != null) {
        referenceChange(getReferenceTo(source));
      }
    }
  }
}
