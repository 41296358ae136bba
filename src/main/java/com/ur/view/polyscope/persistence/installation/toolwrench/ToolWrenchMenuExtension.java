/*
 * Registers an installation menu entry that opens ToolWrenchPanel. The constructor titles the
 * action from the text resource and sets an internal name. create places the entry in the MOTION
 * category, positioned after PRIORITY.
 */
package com.ur.view.polyscope.persistence.installation.toolwrench;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.menu.InstallationMenuCategory;
import com.ur.polyscope.installation.menu.InstallationMenuContribution;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Action;

/**
 * Tool wrench menu extension
 */
@Singleton
@Extension("InstallationMenu")
public class ToolWrenchMenuExtension extends ShowScreenActionImpl implements MenuExtension {

    /**
     * Passed to MenuContribution.locateAfter to order this entry among installation menu
     * contributions.
     */
    public static final int PRIORITY = 1042;
    
    @Inject
    public ToolWrenchMenuExtension(TextResource textResource) {
        super(ToolWrenchPanel.class, null);
        putValue(Action.NAME, textResource.toolWrenchLimitTitle());
        // A fixed internal name, stored separately from the translated NAME.
        putValue("InternalName", "showToolWrench.G5ToolWrenchPanel");
    }
    
    @Override
    public MenuContribution create() {
        // Each call builds a new contribution that wraps this singleton action.
        return MenuContribution.locateAfter(PRIORITY, new InstallationMenuContribution(this, InstallationMenuCategory.MOTION));
    }
    
}
