/*
 * Exposes the installation variables of the current robot installation to the naming service as
 * named entities and reports one fixed name as reserved.
 */
package com.ur.view.variables;

import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamedEntitySource;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.view.variables.domain.InstallationVariables;

import java.util.Collection;
import java.util.Collections;

import javax.inject.Inject;

public class InstallationVariableNamedEntitySource implements NamedEntitySource {
  
  private final RobotInstallationSite site;
  
  @Inject
  public InstallationVariableNamedEntitySource(RobotInstallationSite site) {
    this.site = site;
  }
  
  @Override
  public Collection<? extends NamedEntity> getNamedEntities() {
    // Reads through the site at call time, so the installation current at that moment is used
    // rather than one captured at construction.
    return site.getInstallation().getComponent(InstallationVariables.class).getInstallationVariables();
  }
  
  @Override
  public Collection<? extends String> reservedNames() {
    return Collections.singleton("i_var");
  }
}
