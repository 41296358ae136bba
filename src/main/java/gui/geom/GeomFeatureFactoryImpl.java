/*
 * Creates pose, line and plane feature nodes, names them and registers them with the naming
 * service. Instances come from the injection Builder through protected hooks that subclasses can
 * override to adjust new nodes. The public methods then set the hidden flag, id and name. Without
 * a usable name, a unique one is generated from the localized point, line or plane word.
 * Contributed poses are built directly with their contributor and position, solving inverse
 * kinematics when no joint positions are given.
 */
package gui.geom;

import com.ur.i18n.CommandNamesResource;
import com.ur.injection.Builder;
import com.ur.lang.StringUtils;
import com.ur.lang.naming.NamingService;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.polyscope.viewfacade.move.InverseKinematicProviderExt;

import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GeomFeatureFactoryImpl implements GeomFeatureFactory {

    private final CommandNamesResource commandResource;
    private final NamingService namingService;
    private final Builder builder;
    private final RobotInstallationSite robotInstallationSite;
    private final InverseKinematicProviderExt kinematicsControllerRPC;

    @Inject
    public GeomFeatureFactoryImpl(NamingService namingService, CommandNamesResource commandResource, Builder builder,
            RobotInstallationSite robotInstallationSite,
            InverseKinematicProviderExt kinematicsControllerRPC) {

        this.commandResource = commandResource;
        this.builder = builder;
        this.namingService = namingService;
        this.robotInstallationSite = robotInstallationSite;
        this.kinematicsControllerRPC = kinematicsControllerRPC;
    }

    @Override
    public GeomPoseNode createPoseNode(boolean isSubFeature, boolean isHiddenSubFeature) {
        // The "hidden_" prefix is added before uniqueness is ensured, so it becomes part of the
        // base name that makeUniqueName works from.
        String name = namingService.makeUniqueName(GeomPoseNode.class,
                (isHiddenSubFeature ? "hidden_" : "") + commandResource.geomPoint());
        GeomPoseNode result = createGeomPoseNode(isSubFeature);
        result.setHiddenSubFeature(isHiddenSubFeature);
        result.setName(name);
        namingService.registerNamedEntity(result);
        return result;
    }

    /**
     * isSubFeature is not used here; the parameter exists for overrides such as
     * G5GeomFeatureFactoryImpl.
     */
    protected GeomPoseNode createGeomPoseNode(boolean isSubFeature) {
        return build(GeomPoseNode.class);
    }

    @Override
    public GeomPoseNode createPoseNode(boolean isSubFeature, boolean isHiddenSubFeature, String name, UUID id) {
        // A null, empty or whitespace-only name falls back to a generated one; the given id is
        // still applied.
        if (StringUtils.isNullOrOnlyWhitespace(name)) {
            GeomPoseNode result = createPoseNode(isSubFeature, isHiddenSubFeature);
            result.setId(id);
            return result;
        }
        // Both branches start from the generating createPoseNode. So the node is first registered
        // under a generated name, and here it is then renamed and registered again.
        GeomPoseNode result = createPoseNode(isSubFeature, isHiddenSubFeature);
        result.setId(id);
        result.setName(name);
        namingService.registerNamedEntity(result);
        return result;
    }

    @Override
    public GeomPoseNode createPoseNode(String name, ToolPosition nodePosition, JointPositionVector jointPositionVector,
            ContributorInfo contributorInfo) {
        GeomPoseNodeContributed result = createContributedPoseNode(contributorInfo, nodePosition, jointPositionVector);
        // createContributedPoseNode has already named and registered the node, so a blank name
        // keeps the generated one. Otherwise the node is renamed and registered again.
        if (StringUtils.isNullOrOnlyWhitespace(name)) {
            return result;
        }
        result.setName(name);
        namingService.registerNamedEntity(result);
        return result;
    }

    private GeomPoseNodeContributed createContributedPoseNode(ContributorInfo contributorInfo,
            ToolPosition toolPosition, JointPositionVector jointPositionVector) {
        String name = namingService.makeUniqueName(GeomPoseNode.class, commandResource.geomPoint());
        GeomPoseNodeContributed result = new GeomPoseNodeContributed(contributorInfo, robotInstallationSite);
        result.setHiddenSubFeature(false);
        result.setName(name);
        // Contributed poses are always variables, both live and persisted; this private method
        // cannot be changed by a subclass.
        result.setIsVariable(true, false);
        result.setPersistedIsVariable(true);
        if (jointPositionVector == null) {
            // When no joint positions are given, they are solved by inverse kinematics from the
            // tool pose, with every joint seeded at 1.0 as the starting guess.
            JointPositionVector qNear = new JointPositionVector(1.0, 1.0, 1.0, 1.0, 1.0, 1.0);
            jointPositionVector = kinematicsControllerRPC.getInverseKinematics(new Pose6d(toolPosition.asArray()),
                    qNear);
        }
        result.setPosition(jointPositionVector, new Pose6d(toolPosition.asArray()));
        namingService.registerNamedEntity(result);
        return result;
    }

    @Override
    public GeomLineNode createLineNode() {
        String name = namingService.makeUniqueName(GeomLineNode.class, commandResource.geomLine());
        GeomLineNode result = createGeomLineNode();
        result.setName(name);
        namingService.registerNamedEntity(result);
        return result;
    }

    protected GeomLineNode createGeomLineNode() {
        return build(GeomLineNode.class);
    }

    @Override
    public GeomLineNode createLineNode(String name, UUID id) {
        if (StringUtils.isNullOrOnlyWhitespace(name)) {
            GeomLineNode result = createLineNode();
            result.setId(id);
            return result;
        }
        // Unlike the named pose path, this calls the hook directly, so a named line is registered
        // only once, under the given name.
        GeomLineNode result = createGeomLineNode();
        result.setId(id);
        result.setName(name);
        namingService.registerNamedEntity(result);
        return result;
    }

    @Override
    public GeomPlaneNode createPlaneNode() {
        String name = namingService.makeUniqueName(GeomPlaneNode.class, commandResource.geomPlane());
        GeomPlaneNode result = createGeomPlaneNode();
        result.setName(name);
        namingService.registerNamedEntity(result);
        return result;
    }

    protected GeomPlaneNode createGeomPlaneNode() {
        return build(GeomPlaneNode.class);
    }

    @Override
    public GeomPlaneNode createPlaneNode(String name, UUID id) {
        if (StringUtils.isNullOrOnlyWhitespace(name)) {
            GeomPlaneNode result = createPlaneNode();
            result.setId(id);
            return result;
        }
        // Same single-registration path as the named line.
        GeomPlaneNode result = createGeomPlaneNode();
        result.setId(id);
        result.setName(name);
        namingService.registerNamedEntity(result);
        return result;
    }


    /**
     * Unchecked cast of whatever the Builder returns for the requested class.
     */
    private <T> T build(Class<T> type) {
        return (T) builder.get(type);
    }
}
