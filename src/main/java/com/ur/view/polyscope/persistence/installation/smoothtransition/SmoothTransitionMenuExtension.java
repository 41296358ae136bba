/*
 * Adds an entry in the MOTION category of the installation menu that opens SmoothTransitionPanel.
 * The constructor sets the action's label, internal name and help id. create() positions the entry
 * using priority 1040.
 */
package com.ur.view.polyscope.persistence.installation.smoothtransition;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.menu.InstallationMenuCategory;
import com.ur.polyscope.installation.menu.InstallationMenuContribution;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Action;

@Singleton
@Extension("InstallationMenu")
public class SmoothTransitionMenuExtension extends ShowScreenActionImpl implements MenuExtension
{
  public static final int PRIORITY = 1040;

  @Inject
  public SmoothTransitionMenuExtension(TextResource text)
  {
    super(SmoothTransitionPanel.class, null);
    putValue(Action.NAME, text.smoothTransitionTitle());
    // The internal name reuses the panel's constant, so the action and the panel share one
    // identifying key.
    putValue("InternalName", SmoothTransitionPanel.SHOW_SMOOTH_TRANSITION_ACTION);
    // This help id is the same one the panel assigns to itself.
    putValue("HelpId", "gui:installation_smooth_transition");
  }

  @Override
  public MenuContribution create()
  {
    return MenuExtension.MenuContribution.locateAfter(PRIORITY, new InstallationMenuContribution(this, InstallationMenuCategory.MOTION));
  }
}
