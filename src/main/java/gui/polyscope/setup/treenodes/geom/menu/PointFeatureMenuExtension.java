/*
 * Adds a "point" entry to the features category of the installation menu. Triggering it shows the
 * features screen through the inherited action, then creates one pose node, shows its axes, makes
 * it variable, and inserts it into the feature container from the lookup service.
 */
package gui.polyscope.setup.treenodes.geom.menu;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.installation.menu.InstallationMenuCategory;
import com.ur.polyscope.installation.menu.InstallationMenuContribution;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.resources.ViewImageResource;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.geom.FeaturesTab;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Extension("InstallationMenu")
public class PointFeatureMenuExtension extends ShowScreenActionImpl implements MenuExtension {

    private final GeomFeatureFactory factory;
    /**
     * Yields the container for new features; it is cast to SetupFeatureContainerNode, so a
     * container of another type throws ClassCastException on insertion.
     */
    private final FeaturesLookup featureLookupService;

    @Inject
    public PointFeatureMenuExtension(final CommandNamesResource commandNames,
                                     final GeomFeatureFactory factory,
                                     final FeaturesLookup featureLookupService) {
        super(FeaturesTab.class, null);
        this.factory = factory;
        this.featureLookupService = featureLookupService;
        putValue("Name", commandNames.geomPoint());
        // Beside Swing's standard "Name" and "SmallIcon" keys, the InternalName and HelpId values
        // are kept in the same action value map.
        putValue("InternalName", "addPointFeature.G5FeaturesTab");
        putValue("SmallIcon", ViewImageResource.programnodeGeomPointOk());
        putValue("HelpId", "gui:installation_features_add_point");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doActionPerformed(final ActionEvent e) {
        // the features screen is shown first, so it selects the new feature as it is inserted
        super.doActionPerformed(e);
        // A lone point is made with (false, false), unlike the (true, ...) poses used as the end
        // points of lines and planes.
        final GeomPoseNode newGeomPoseNode = factory.createPoseNode(false, false);
        newGeomPoseNode.setShowAxes(true);
        newGeomPoseNode.setIsVariable(true, false);
        ((SetupFeatureContainerNode) this.featureLookupService.getFeatureContainer()).insertGeomNode(newGeomPoseNode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MenuContribution create() {
        // Unlike the line and plane entries, the contribution is returned without a locateMiddle
        // or locateLast placement wrapper.
        return new InstallationMenuContribution(this, InstallationMenuCategory.FEATURES);
    }
}
