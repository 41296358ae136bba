/*
 * A menu entry of the installation tab, placed in one of its categories.
 */
package com.ur.polyscope.installation.menu;

import com.ur.swing.extensible.MenuExtension;

import javax.swing.Action;

public class InstallationMenuContribution extends MenuExtension.MenuContribution {

    public InstallationMenuContribution(Action contribution, InstallationMenuCategory category) {
        super(contribution, category.name().toLowerCase());
    }
}
