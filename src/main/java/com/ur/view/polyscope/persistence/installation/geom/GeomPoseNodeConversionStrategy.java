/*
 * Converts pose features (GeomPoseNode) to and from the persisted node tree. marshal writes a
 * "GeomPoseNode" element holding the base class's feature data and the name. It adds the hidden
 * flag only when set, then the joints, the tool position and the axis-angle as value arrays, an
 * optional TCP offset and, for contributed nodes, contributor info. unmarshal picks the legacy
 * path when the element is named by the fully qualified class, and the current path otherwise. The
 * current path gathers attributes into FeatureProperties and child nodes into PoseProperties, then
 * builds a plain or contributed node and applies the flags, with the
 * getFeatureIsVariableForReading hook deciding the live variable flag.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;
import com.ur.polyscope.geomfeature.urcaps.FeatureContributorInfoPersister;
import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.valueobjects.value.ToolPosition;

import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;

import java.util.UUID;

import javax.inject.Inject;
import javax.vecmath.Point3d;

public abstract class GeomPoseNodeConversionStrategy extends BaseGeomConversionStrategy<GeomPoseNode> {

    private final GeomFeatureFactory entityFactory;
    private final FeatureContributorInfoPersister featureContributorInfoPersister;
    /**
     * Attribute name shared by marshal and readFeatureProperties; it is written only when true and
     * read with a default of false.
     */
    private static final String HIDDEN_SUB_FEATURE = "hiddenSubFeature";

    @Inject
    public GeomPoseNodeConversionStrategy(final GeomFeatureFactory entityFactory,
                                          final FeatureContributorInfoPersister featureContributorInfoPersister) {
        super(GeomPoseNode.class);
        this.entityFactory = entityFactory;
        this.featureContributorInfoPersister = featureContributorInfoPersister;
    }

    @Override
    public void marshal(final GeomPoseNode geomPoseNode, final PersistWriter writer) {
        // SetupFeatureContainerNodeConversionStrategy already wraps this call in its own
        // "GeomPoseNode" element, so the output nests two such elements; the first moveToChildNode
        // in unmarshalGeomPoseNode steps into this inner one.
        writer.startNode("GeomPoseNode");

        writeGeomFeature(geomPoseNode, writer);

        writer.addAttribute("name", geomPoseNode.getName());

        // Omitted when false, which the reader's false default restores, so ordinary features
        // carry no extra attribute.
        if (geomPoseNode.isHiddenSubFeature()) {
            writer.addAttribute(HIDDEN_SUB_FEATURE, geomPoseNode.isHiddenSubFeature());
        }

        final Position position = geomPoseNode.getPositionReference();
        // Each value becomes a child node with a value attribute, named exactly as
        // readPoseProperties matches them; renaming one side alone makes that value load as its
        // default.
        writer.createNodeWithValueAttribute("jointPositionVector", position.getJointPositionVector().getJoints());
        // Points are flattened to [x, y, z], e.g. a tool position (0.1, 0.2, 0.3) is stored as
        // {0.1, 0.2, 0.3} and rebuilt with new Point3d(double[]).
        writer.createNodeWithValueAttribute("toolPosition", asDouble(position.getToolPosition()));
        writer.createNodeWithValueAttribute("toolAxisAngle", asDouble(position.getToolAxisAngle()));

        final Pose6d tcpOffset = geomPoseNode.getTcpOffset();

        // The offset is optional; when absent, reading leaves the new node's offset as the factory
        // created it.
        if (tcpOffset != null) {
            writer.createNodeWithValueAttribute("tcpOffset", tcpOffset.toArray());
        }

        // Only contributed nodes write a ContributorInfo child, and on reading its presence alone
        // selects createContributedNode over the plain factory call.
        if (geomPoseNode instanceof GeomPoseNodeContributed) {

            final GeomPoseNodeContributed contributed = (GeomPoseNodeContributed) geomPoseNode;

            featureContributorInfoPersister.write(writer, contributed.getContributorInfo());

        }

        writer.endNode();
    }

    private double[] asDouble(Point3d point) {
        return new double[]{point.x, point.y, point.z};
    }

    @Override
    public GeomPoseNode unmarshal(final PersistReader reader) {

        final GeomPoseNode result;

        if (reader.isNode("gui.polyscope.setup.treenodes.geom.GeomPoseNode")) {

            // Legacy nodes are created with both factory flags false and then filled in place by
            // pre_3_0_unmarshal.
            result = entityFactory.createPoseNode(false, false);
            pre_3_0_unmarshal(reader, result);

        } else {

            result = unmarshalGeomPoseNode(reader);

        }

        return result;

    }

    private GeomPoseNode unmarshalGeomPoseNode(PersistReader reader) {

        // Enters the inner element written by marshal; the moveToParentNode below restores the
        // level so the caller's own moveToParentNode stays balanced.
        reader.moveToChildNode();

        final String name = reader.getStringAttribute("name");
        // A missing id yields a fresh random UUID, so such files load but the feature gets a new
        // identity on every load.
        final UUID id = reader.getUUIDAttribute("id", UUID.randomUUID());

        final FeatureProperties featureProperties = readFeatureProperties(reader);
        final PoseProperties poseProperties = readPoseProperties(reader);

        final GeomPoseNode result = createGeomPoseNode(name, id, poseProperties);
        setFeatureProperties(featureProperties, result);
        reader.moveToParentNode();

        return result;
    }

    private FeatureProperties readFeatureProperties(final PersistReader reader) {
        // Only hiddenSubFeature has a default here; showAxes, isVariable and joggable use the
        // overloads without one.
        final boolean hiddenSubFeature = reader.getBooleanAttribute(HIDDEN_SUB_FEATURE, false);
        final boolean showAxes = reader.getBooleanAttribute("showAxes");
        final boolean persistedIsVariable = reader.getBooleanAttribute("isVariable");
        final boolean joggable = reader.getBooleanAttribute("joggable");

        return new FeatureProperties(hiddenSubFeature, showAxes, persistedIsVariable, joggable);
    }

    private PoseProperties readPoseProperties(final PersistReader reader) {
        // Defaults for children that are absent: an empty joint vector, origin points, and null
        // offset and contributor info. Unknown children are skipped, and a repeated child
        // overwrites the earlier value.
        JointPositionVector jointsPositionVector = new JointPositionVector();
        Point3d toolPosition = new Point3d();
        Point3d toolAxisAngle = new Point3d();
        Pose6d tcpOffset = null;
        ContributorInfo contributorInfo = null;

        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();

            if (reader.isNode("jointPositionVector")) {
                jointsPositionVector = new JointPositionVector(reader.getDoubleArrayValueAttribute());
            } else if (reader.isNode("toolPosition")) {
                toolPosition = new Point3d(reader.getDoubleArrayValueAttribute());
            } else if (reader.isNode("toolAxisAngle")) {
                toolAxisAngle = new Point3d(reader.getDoubleArrayValueAttribute());
            } else if (reader.isNode("tcpOffset")) {
                tcpOffset = new Pose6d(reader.getDoubleArrayValueAttribute());
            } else if (reader.getNodeName().equals("ContributorInfo")) {
                // Reads the element written by featureContributorInfoPersister.write in marshal.
                contributorInfo = featureContributorInfoPersister.read(reader);
            }

            reader.moveToParentNode();
        }

        return new PoseProperties(jointsPositionVector, toolPosition, toolAxisAngle, tcpOffset, contributorInfo);
    }

    private GeomPoseNode createGeomPoseNode(final String name,
                                            final UUID id,
                                            final PoseProperties poseProperties) {
        final GeomPoseNode result;

        // Contributed nodes receive their pose through the factory and their id afterwards; plain
        // nodes get name and id at creation and their pose through setPosition.
        if (poseProperties.contributorInfo != null) {
            result = createContributedNode(name, poseProperties);
            result.setId(id);
        } else {
            result = entityFactory.createPoseNode(false, false, name, id);
            result.setPosition(poseProperties.jointsPositionVector, poseProperties.toolPosition, poseProperties.toolAxisAngle);
        }

        if (poseProperties.tcpOffset != null) {
            result.setTcpOffset(poseProperties.tcpOffset);
        }
        return result;
    }

    private void setFeatureProperties(final FeatureProperties featureProperties, final GeomPoseNode result) {
        result.setHiddenSubFeature(featureProperties.hiddenSubFeature);
        result.setShowAxes(featureProperties.showAxes);
        result.setPersistedIsVariable(featureProperties.persistedIsVariable);
        // The raw stored flag is kept via setPersistedIsVariable while the live flag comes from
        // the subclass hook; in GeomPoseNodeConversionStrategyImpl a stored false gives persisted
        // false but variable true.
        result.setIsVariable(getFeatureIsVariableForReading(featureProperties.persistedIsVariable), false);
        result.setJoggableEnabled(featureProperties.joggable);
    }

    private GeomPoseNode createContributedNode(String name, PoseProperties poseProperties) {
        // Packs the six values in order: position x, y, z, then axis-angle x, y, z.
        final ToolPosition pose = new ToolPosition(
                poseProperties.toolPosition.getX(),
                poseProperties.toolPosition.getY(),
                poseProperties.toolPosition.getZ(),
                poseProperties.toolAxisAngle.getX(),
                poseProperties.toolAxisAngle.getY(),
                poseProperties.toolAxisAngle.getZ()
        );

        final GeomPoseNode result = entityFactory.createPoseNode(
                name,
                pose,
                poseProperties.jointsPositionVector,
                poseProperties.contributorInfo);

        return result;
    }

    /**
     * In the legacy layout an inner element, again named by the fully qualified class, holds the
     * pose data; every other child is handed to the base class's legacy reader.
     */
    private void pre_3_0_unmarshal(final PersistReader reader, final GeomPoseNode result) {
        while (reader.hasMoreNodes()) {

            reader.moveToChildNode();

            if (reader.isNode("gui.polyscope.setup.treenodes.geom.GeomPoseNode")) {
                reader.moveToChildNode();
                loadGeomPoseNode(result, reader);
                reader.moveToParentNode();
            } else {
                super.pre3_0_GeomBase(reader, result);
            }

            reader.moveToParentNode();

        }
    }

    /**
     * Only "position" and "showAxes" children are used; any other child is stepped over.
     */
    private void loadGeomPoseNode(GeomPoseNode result, PersistReader reader) {
        while (reader.hasMoreNodes()) {

            reader.moveToChildNode();

            if (reader.isNode("position")) {
                loadPositionIntoGeomPoseNode(result, reader);
            } else if (reader.isNode("showAxes")) {
                result.setShowAxes(reader.getBooleanValue());
            }

            reader.moveToParentNode();

        }
    }

    /**
     * Parts missing from the legacy data keep these defaults: an empty joint vector and points at
     * the origin.
     */
    private void loadPositionIntoGeomPoseNode(final GeomPoseNode result, final PersistReader reader) {

        JointPositionVector joints = new JointPositionVector();
        Point3d toolPosition = new Point3d();
        Point3d toolAxisAngle = new Point3d();

        while (reader.hasMoreNodes()) {

            reader.moveToChildNode();

            if (reader.isNode("jpv")) {
                // Legacy joints sit one level deeper, inside a single child of "jpv".
                reader.moveToChildNode();
                joints = new JointPositionVector(reader.getDoubleArrayValue());
                reader.moveToParentNode();
            } else if (reader.isNode("toolPosition")) {
                // Each coordinate is its own child; every readNextContainedDouble call steps down
                // into the next child and back up, so the three calls read the first three
                // children as x, y and z.
                toolPosition.x = readNextContainedDouble(reader);
                toolPosition.y = readNextContainedDouble(reader);
                toolPosition.z = readNextContainedDouble(reader);
            } else if (reader.isNode("toolAxisAngle")) {
                toolAxisAngle.x = readNextContainedDouble(reader);
                toolAxisAngle.y = readNextContainedDouble(reader);
                toolAxisAngle.z = readNextContainedDouble(reader);
            }

            reader.moveToParentNode();

        }

        result.setPosition(joints, toolPosition, toolAxisAngle);
    }

    private double readNextContainedDouble(PersistReader reader) {
        reader.moveToChildNode();
        double result = reader.getDoubleValue();
        reader.moveToParentNode();
        return result;
    }

    /**
     * Holds the child-node values collected by readPoseProperties until createGeomPoseNode uses
     * them; tcpOffset and contributorInfo may be null.
     */
    private static class PoseProperties {
        private final JointPositionVector jointsPositionVector;
        private final Point3d toolPosition;
        private final Point3d toolAxisAngle;
        private final Pose6d tcpOffset;
        private final ContributorInfo contributorInfo;

        PoseProperties(JointPositionVector jointsPositionVector, Point3d toolPosition, Point3d toolAxisAngle, Pose6d tcpOffset, ContributorInfo contributorInfo) {
            this.jointsPositionVector = jointsPositionVector;
            this.toolPosition = toolPosition;
            this.toolAxisAngle = toolAxisAngle;
            this.tcpOffset = tcpOffset;
            this.contributorInfo = contributorInfo;
        }
    }

    /**
     * Holds the attribute flags read by readFeatureProperties until setFeatureProperties applies
     * them after the node exists.
     */
    private static class FeatureProperties {
        private final boolean hiddenSubFeature;
        private final boolean showAxes;
        private final boolean persistedIsVariable;
        private final boolean joggable;

        FeatureProperties(boolean hiddenSubFeature, boolean showAxes, boolean persistedIsVariable, boolean joggable) {
            this.hiddenSubFeature = hiddenSubFeature;
            this.showAxes = showAxes;
            this.persistedIsVariable = persistedIsVariable;
            this.joggable = joggable;
        }
    }
}
