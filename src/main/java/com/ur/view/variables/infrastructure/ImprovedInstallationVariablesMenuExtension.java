/*
 * Adds a "Variables" entry to the installation menu's general category, located after priority
 * 1020. Choosing the entry shows the ImprovedInstallationVariablesTab screen. The action carries
 * that screen's internal action name and a help id.
 */
package com.ur.view.variables.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.menu.InstallationMenuCategory;
import com.ur.polyscope.installation.menu.InstallationMenuContribution;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Extension("InstallationMenu")
public class ImprovedInstallationVariablesMenuExtension extends ShowScreenActionImpl implements MenuExtension {

  public static final int PRIORITY = 1020;

  @Inject
  public ImprovedInstallationVariablesMenuExtension(TextResource textResource) {
    super(ImprovedInstallationVariablesTab.class, null);

    putValue(NAME, textResource.Variables());
    putValue("InternalName", ImprovedInstallationVariablesTab.SHOW_INSTALLATION_VARIABLES_ACTION);
    putValue("HelpId", "gui:installation_variables");
  }

  @Override
  public MenuContribution create() {
    // PRIORITY positions this entry relative to other contributions in the same menu.
    return MenuExtension.MenuContribution.locateAfter(PRIORITY,
      new InstallationMenuContribution(this, InstallationMenuCategory.GENERAL));
  }
}
