/*
 * Adds a "line" entry to the features category of the installation menu. Triggering it first shows
 * the features screen through the inherited action. It then asks the factory for a line node and
 * two pose nodes, configures them, and hands all three to the feature container supplied by the
 * lookup service, which inserts the line between the two points.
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
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Extension("InstallationMenu")
public class LineFeatureMenuExtension extends ShowScreenActionImpl implements MenuExtension {
    /**
     * Builds a new line and its two points each time the action runs.
     */
    private final GeomFeatureFactory factory;
    /**
     * Supplies the container that receives the new nodes; its result is cast to
     * SetupFeatureContainerNode, so a container of any other type throws ClassCastException.
     */
    private final FeaturesLookup featureLookupService;


    @Inject
    public LineFeatureMenuExtension(final CommandNamesResource commandNames,
                                    final GeomFeatureFactory factory,
                                    final FeaturesLookup featureLookupService) {
        super(FeaturesTab.class, null);
        this.factory = factory;
        this.featureLookupService = featureLookupService;
        putValue("Name", commandNames.geomLine());
        // "Name" and "SmallIcon" are the standard Swing Action keys for label and icon;
        // "InternalName" and "HelpId" are stored in the same action value map.
        putValue("InternalName", "addLineFeature.G5FeaturesTab");
        putValue("SmallIcon", ViewImageResource.programnodeGeomLineOk());
        putValue("HelpId", "gui:installation_features_add_line");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doActionPerformed(final ActionEvent e) {
        // the features screen is shown first, so it selects the new feature as it is inserted
        super.doActionPerformed(e);
        final GeomLineNode lineNode = factory.createLineNode();
        final GeomPoseNode p1 = factory.createPoseNode(true, false);
        final GeomPoseNode p2 = factory.createPoseNode(true, false);
        lineNode.setShowAxes(true);
        lineNode.setIsVariable(true, false);
        // Both end points get jogging disabled and their axes shown, unlike the plane entry, which
        // leaves its points as the factory made them.
        p1.setJoggableEnabled(false);
        p1.setShowAxes(true);
        p2.setJoggableEnabled(false);
        p2.setShowAxes(true);
        ((SetupFeatureContainerNode) this.featureLookupService.getFeatureContainer()).insertGeomLineNodeBetweenPoints(lineNode, p1, p2);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MenuContribution create() {
        // Places this entry in the middle of the features category, while the plane entry is
        // placed last.
        return MenuExtension.MenuContribution.locateMiddle(new InstallationMenuContribution(this, InstallationMenuCategory.FEATURES));
    }
}
