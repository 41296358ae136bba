/*
 * Specializes the feature factory by overriding its node-creation hooks so that new nodes are
 * marked as variables. Both the live flag and the persisted flag are set. Lines and planes are
 * always marked, while poses are marked only when they are not sub-features.
 */
package gui.geom;

import com.ur.i18n.CommandNamesResource;
import com.ur.injection.Builder;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.viewfacade.move.InverseKinematicProviderExt;

import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import javax.inject.Inject;

public class G5GeomFeatureFactoryImpl extends GeomFeatureFactoryImpl {

    @Inject
    public G5GeomFeatureFactoryImpl(NamingService namingService, CommandNamesResource commandResource,
            Builder builder, RobotInstallationSite robotInstallationSite,
            InverseKinematicProviderExt kinematicsControllerRPC) {
        super(namingService, commandResource, builder, robotInstallationSite, kinematicsControllerRPC);
    }

    @Override
    protected GeomPoseNode createGeomPoseNode(boolean isSubFeature) {
        GeomPoseNode geomPoseNode = super.createGeomPoseNode(isSubFeature);
        // When isSubFeature is true this passes false. The persisted flag gets the same value, so
        // the two flags stay in agreement.
        geomPoseNode.setIsVariable(!isSubFeature, false);
        geomPoseNode.setPersistedIsVariable(!isSubFeature);
        return geomPoseNode;
    }

    @Override
    protected GeomPlaneNode createGeomPlaneNode() {
        GeomPlaneNode geomPlaneNode = super.createGeomPlaneNode();
        geomPlaneNode.setIsVariable(true, false);
        geomPlaneNode.setPersistedIsVariable(true);
        return geomPlaneNode;
    }

    @Override
    protected GeomLineNode createGeomLineNode() {
        GeomLineNode geomLineNode = super.createGeomLineNode();
        geomLineNode.setIsVariable(true, false);
        geomLineNode.setPersistedIsVariable(true);
        return geomLineNode;
    }
}
