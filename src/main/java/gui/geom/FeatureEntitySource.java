/*
 * Supplies the naming system with the geometric features defined in the installation, and with a
 * set of reserved names. The feature container is looked up on every call rather than held. The
 * reserved set is built from the class and standard names of the view types and of the pose, line
 * and plane node types.
 */
package gui.geom;

import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamedEntitySource;
import com.ur.polyscope.installation.InstallationComponentLookup;

import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import java.util.Collection;
import java.util.HashSet;

import javax.inject.Inject;

public class FeatureEntitySource implements NamedEntitySource {


    private final InstallationComponentLookup lookup;

    @Inject
    public FeatureEntitySource(InstallationComponentLookup lookup) {
        this.lookup = lookup;

    }

    @Override
    public Collection<? extends NamedEntity> getNamedEntities() {

        // Looked up on each call, so the features of whichever container is current are returned.
        SetupFeatureContainerNode features = lookup.getComponent(SetupFeatureContainerNode.class);
        return features.getAllGeomFeatures();

    }

    @Override
    public Collection<? extends String> reservedNames() {
        // A set is used, so a class name that equals a standard name is kept only once.
        HashSet<String> typeNames = new HashSet<>();
        typeNames.add(CameraView.getFeatureClassName());

        typeNames.add(BaseView.getFeatureClassName());
        typeNames.add(BaseView.getStandardName());

        typeNames.add(ToolView.getFeatureClassName());
        typeNames.add(ToolView.getStandardName());

        typeNames.add(WorldTransform.getFeatureClassName());


        typeNames.add(GeomPoseNode.getFeatureClassName());
        typeNames.add(GeomLineNode.getFeatureClassName());
        typeNames.add(GeomPlaneNode.getFeatureClassName());


        return typeNames;
    }

}
