/*
 * Adds an entry to the general category of the installation menu that opens the installation
 * variables screen. The injected text resource supplies the visible label. A fixed internal name
 * and help id are stored as action values, and create() wraps this singleton action in a
 * contribution ordered by PRIORITY.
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

@Extension("InstallationMenu")
@Singleton
public class InstallationVariablesMenuExtension extends ShowScreenActionImpl implements MenuExtension {
    public static final int PRIORITY = 1020;

    @Inject
    public InstallationVariablesMenuExtension(TextResource i18n) {
        super(InstallationVariablesTab.class, null);
        putValue("Name", i18n.Variables());
        putValue("InternalName", InstallationVariablesTab.SHOW_INSTALLATION_VARIABLES_ACTION);
        putValue("HelpId", "gui:installation_variables");
    }

    @Override
    public MenuContribution create() {
        // The contribution carries this action instance itself, and locateAfter uses PRIORITY to
        // place the entry among the other installation menu contributions.
        return MenuContribution.locateAfter(
                PRIORITY,
                new InstallationMenuContribution(this, InstallationMenuCategory.GENERAL)
        );
    }
}
