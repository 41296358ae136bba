/*
 * Adds a "plane" entry to the features category of the installation menu. Triggering it first
 * shows the features screen through the inherited action. It then builds a plane node and three
 * pose nodes from the factory and passes them to the feature container fetched from the lookup
 * service, which inserts the plane together with its points.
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
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Extension("InstallationMenu")
public class PlaneFeatureMenuExtension extends ShowScreenActionImpl implements MenuExtension {
    private final GeomFeatureFactory factory;
    /**
     * Its container is cast to SetupFeatureContainerNode when a plane is inserted, so a container
     * of another type makes the action throw ClassCastException.
     */
    private final FeaturesLookup featureLookupService;

    @Inject
    public PlaneFeatureMenuExtension(final CommandNamesResource commandNames,
                                     final GeomFeatureFactory factory,
                                     final FeaturesLookup featureLookupService) {
        super(FeaturesTab.class, null);
        this.factory = factory;
        this.featureLookupService = featureLookupService;
        putValue("Name", commandNames.geomPlane());
        // InternalName and HelpId sit in the action's value map next to the standard Swing "Name"
        // and "SmallIcon" keys.
        putValue("InternalName", "addPlaneFeature.G5FeaturesTab");
        putValue("SmallIcon", ViewImageResource.programnodeGeomPlaneOk());
        putValue("HelpId", "gui:installation_features_add_plane");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doActionPerformed(final ActionEvent e) {
        // the features screen is shown first, so it selects the new feature as it is inserted
        super.doActionPerformed(e);
        final GeomPlaneNode planeNode = factory.createPlaneNode();
        // All three points are created with (true, true), whereas the line entry passes (true,
        // false); unlike there, their jogging and axes are left as the factory set them.
        final GeomPoseNode p1 = factory.createPoseNode(true, true);
        final GeomPoseNode p2 = factory.createPoseNode(true, true);
        final GeomPoseNode p3 = factory.createPoseNode(true, true);
        planeNode.setShowAxes(true);
        planeNode.setIsVariable(true, false);
        ((SetupFeatureContainerNode) this.featureLookupService.getFeatureContainer()).insertGeomPlaneNodeWithPoints(planeNode, p1, p2, p3);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MenuContribution create() {
        // locateLast puts this entry at the end of the features category.
        return MenuExtension.MenuContribution.locateLast(new InstallationMenuContribution(this, InstallationMenuCategory.FEATURES));
    }
}
