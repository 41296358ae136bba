/*
 * Finds geometric features in the current installation by predicate, by id or by name. Each call
 * fetches the feature container through RobotInstallationLookupService, so results follow
 * whichever installation is current at that moment. Name lookups go through NamingService and keep
 * only features that count as top level in the feature tree.
 */
package gui.installation.services;

import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.geomfeature.ProgramFeature;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.util.CollectionUtils;
import com.ur.util.Predicate;

import gui.installation.RobotInstallationLookupService;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import java.util.UUID;

import javax.inject.Inject;

public class FeaturesLookupImpl implements FeaturesLookup {

    private RobotInstallationLookupService installationLookupService;
    private NamingService namingService;

    @Inject
    public FeaturesLookupImpl(RobotInstallationLookupService installationLookupService, NamingService namingService) {
        this.installationLookupService = installationLookupService;
        this.namingService = namingService;
    }

    @Override
    public SetupFeatureContainerNode getFeatureContainer() {
        // Nothing is cached: the container is read from the current installation on every call.
        return installationLookupService.getInstallation().getComponent(SetupFeatureContainerNode.class);

    }

    public Iterable<SpatialFeature> getFeaturesBy(Predicate<SpatialFeature> predicate) {
        return CollectionUtils.filter(getFeatureContainer().getAllSpatialFeatures(), predicate);
    }

    /**
     * Linear scan that returns the first node whose id equals the argument by EqualsUtil. Returns
     * null when none matches.
     */
    public GeomFeature getFeatureByUUID(UUID featureSourceId) {
        SetupFeatureContainerNode setupFeatureContainerNode = installationLookupService.getComponent(SetupFeatureContainerNode.class);
        for (GeomFeature each : setupFeatureContainerNode.getUniqueGeomNodes(true)) {
            if (EqualsUtil.equals(each.getId(), featureSourceId)) {
                return each;
            }
        }
        return null;
    }

    @Override
    public GeomFeature dereferenceByTopLevelFeature(String entityName) {
        // The first qualifying entity in the order NamingService yields wins. Returns null if no
        // entity with that name is a top-level GeomFeature.
        Iterable<NamedEntity> entities = namingService.getEntitiesWithName(entityName);
        for (NamedEntity each : entities) {
            if (each instanceof GeomFeature && isTopLevelNodeOnFeatureTree(each)) {
                return (GeomFeature) each;
            }
        }
        return null;
    }

    /**
     * Counts as top level when the feature has no parent, when its parent is the feature container
     * itself, or when it is a ProgramFeature whatever its parent. The caller must pass a
     * GeomFeature, as dereferenceByTopLevelFeature does by checking instanceof first.
     */
    private boolean isTopLevelNodeOnFeatureTree(NamedEntity each) {
        GeomFeature feature = (GeomFeature) each;
        if (feature.getParent() == null) {
            return true;
        }
        if ((feature.getParent() instanceof SetupFeatureContainerNode) || (each instanceof ProgramFeature)) {
            return true;
        }
        return false;
    }
}
