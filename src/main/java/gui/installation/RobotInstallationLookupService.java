/*
 * Lookup contract for the robot's current installation, extending InstallationComponentLookup. It
 * adds operations to read or replace the installation, build a default one for a model, load one
 * from a file with a version, generate preamble script, clear errors and reach the contributions
 * provider. Only the contract is declared here.
 */
package gui.installation;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.view.polyscope.module.installation.InstallationContributionsProvider;

import java.io.File;
import java.util.Set;

public interface RobotInstallationLookupService extends InstallationComponentLookup
{
  Installation getInstallation();
  void createDefaultInstallation(String model);
  /**
   * Overload that also takes a set of components for the default installation.
   */
  void createDefaultInstallation(String model, Set<InstallationComponent> componentsToInclude);
  void setInstallation(Installation robotInstallation);
  void generatePreambleScript(ScriptWriter appendableScript, ScriptGeneratorLookup scriptGeneratorLookup);
  void clearErrors(Installation robotInstallation);
  Installation load(File installationFile, String version);
  InstallationContributionsProvider getInstallationContributionsProvider();
  void loadPreviousInstallation();
  boolean isInstallationWithInternalVersion();
}
