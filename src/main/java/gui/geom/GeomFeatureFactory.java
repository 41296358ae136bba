package gui.geom;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;
import com.ur.polyscope.valueobjects.value.ToolPosition;

import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import java.util.UUID;

public interface GeomFeatureFactory {
    /**
     * Creates a pose with a generated unique name. Is added to the register of named entities.
     * @param isHiddenSubFeature If it is not suppose to show it up in the setup tree, it is a hidden sub feature
     * @param isSubFeature If its standalone, it is not a sub feature.
     */
    GeomPoseNode createPoseNode(boolean isSubFeature, boolean isHiddenSubFeature);

    GeomLineNode createLineNode();

    GeomPlaneNode createPlaneNode();

    /**
     * Creates pose with the given name and id. Is added to the register of named entities.
     * @param isHiddenSubFeature If it is not suppose to show it up in the setup tree, it is a hidden sub feature
     * @param isSubFeature If its standalone, it is not a sub feature.
     */
    GeomPoseNode createPoseNode(boolean isSubFeature, boolean isHiddenSubFeature, String name, UUID id);

    /**
     * Creates a new line with the given name and id. Is added to the register of named entities.
     */
    GeomLineNode createLineNode(String name, UUID id);

    /**
     * Creates a new plane with the given name and id. Is added to the register of named entities.
     */
    GeomPlaneNode createPlaneNode(String name, UUID id);

    /**
     * Creates pose with the given name, tool position and provider. Is added to the register of named entities where
     * appropriate.
     * @param contributorInfo used to store - who created this point.
     */
    GeomPoseNode createPoseNode(String name, ToolPosition nodePosition, JointPositionVector jointPositionVector,
            ContributorInfo contributorInfo);
}
