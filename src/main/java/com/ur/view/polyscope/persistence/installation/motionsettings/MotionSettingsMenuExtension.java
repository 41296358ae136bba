/*
 * Adds a menu entry that opens the motion settings panel in the motion category of the
 * installation menu. The entry is positioned by PRIORITY through locateAfter.
 */
package com.ur.view.polyscope.persistence.installation.motionsettings;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.menu.InstallationMenuCategory;
import com.ur.polyscope.installation.menu.InstallationMenuContribution;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads a "Motion Settings" section into the Installation menu, making it easily
 * accessible.
 */
@Singleton
@Extension("InstallationMenu")
public class MotionSettingsMenuExtension extends ShowScreenActionImpl implements MenuExtension
{
  @Inject
  public MotionSettingsMenuExtension(TextResource textResource)
  {
    super(MotionSettingsPanel.class, null);

    putValue("Name", textResource.motionSettingsTitle());
    // The internal name is a fixed key, kept apart from the translated display name set above, so
    // it does not change with the language.
    putValue("InternalName", "showMotionSettingsAction.G5MotionSettingsPanel");
  }


  public static final int PRIORITY = 1041;

  @Override
  public MenuContribution create()
  {
    // Each call builds a new contribution, but every contribution wraps this one singleton
    // instance as its action.
    return MenuContribution.locateAfter(PRIORITY, new InstallationMenuContribution(this, InstallationMenuCategory.MOTION));
  }

}
