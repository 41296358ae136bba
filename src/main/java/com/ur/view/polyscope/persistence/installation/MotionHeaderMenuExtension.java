/*
 * Menu action that opens SmoothTransitionPanel. It is offered as a singleton extension of the
 * installation menu header and placed in the motion category.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.menu.InstallationMenuCategory;
import com.ur.polyscope.installation.menu.InstallationMenuContribution;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;
import com.ur.view.polyscope.persistence.installation.smoothtransition.SmoothTransitionPanel;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Action;

@Singleton
@Extension("InstallationMenuHeader")
public class MotionHeaderMenuExtension extends ShowScreenActionImpl implements MenuExtension {

	@Inject
	public MotionHeaderMenuExtension(TextResource textResource) {
		super(SmoothTransitionPanel.class, null);
		// The label is read from textResource.motionTabTitle() once, at construction.
		putValue(Action.NAME, textResource.motionTabTitle());
	}

	@Override
	public MenuContribution create() {
		// Each call builds a new contribution wrapping this same action, placed in the middle
		// through locateMiddle.
		return MenuContribution.locateMiddle(new InstallationMenuContribution(this, InstallationMenuCategory.MOTION));
	}
}
