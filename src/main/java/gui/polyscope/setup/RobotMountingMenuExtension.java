/*
 * Contributes a menu action for RobotMountingTab to the installation menu's general category,
 * giving it a localized name, an internal name shared with the tab's constant, and a help id.
 */
package gui.polyscope.setup;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.menu.InstallationMenuCategory;
import com.ur.polyscope.installation.menu.InstallationMenuContribution;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Installation menu extension that shows the robot mounting screen.
 */
@Singleton
@Extension("InstallationMenu")
public class RobotMountingMenuExtension extends ShowScreenActionImpl implements MenuExtension {

	@Inject
	public RobotMountingMenuExtension(TextResource textResource) {
		super(RobotMountingTab.class, null);

		putValue("Name", textResource.installationTabMounting());
		// Uses the tab's SHOW_MOUNTING_ACTION constant, so the action's internal name matches the
		// one the tab publishes.
		putValue("InternalName", RobotMountingTab.SHOW_MOUNTING_ACTION);
		putValue("HelpId", "gui:installation_mounting_tab");
	}

	@Override
	public MenuContribution create() {
		return MenuExtension.MenuContribution.locateAfter(1000, new InstallationMenuContribution(this, InstallationMenuCategory.GENERAL));
	}

}
