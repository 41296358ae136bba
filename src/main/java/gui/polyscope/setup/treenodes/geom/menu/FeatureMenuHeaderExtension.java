/*
 * Adds an entry to the installation menu header that shows the features screen when it is
 * triggered. It is a singleton registered under the "InstallationMenuHeader" extension point and
 * contributes itself to the features category.
 */
package gui.polyscope.setup.treenodes.geom.menu;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.menu.InstallationMenuCategory;
import com.ur.polyscope.installation.menu.InstallationMenuContribution;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import gui.polyscope.setup.treenodes.geom.FeaturesTab;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Extension("InstallationMenuHeader")
public class FeatureMenuHeaderExtension extends ShowScreenActionImpl implements MenuExtension {

    @Inject
    public FeatureMenuHeaderExtension(final TextResource commandNames) {
        super(FeaturesTab.class, null);
        // "Name" is the standard Swing Action name key, so this short label is the text the header
        // entry shows.
        putValue("Name", commandNames.FeaturesShortName());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MenuContribution create() {
        return MenuExtension.MenuContribution.locateMiddle(new InstallationMenuContribution(this, InstallationMenuCategory.FEATURES));
    }
}
