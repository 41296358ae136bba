/*
 * Stores plane features as a "GeomPlaneNode" node with the name, a userHasPoints flag, the shared
 * feature attributes and three point nodes. When the flag is set, three more user point nodes
 * follow. Planes are read back from that layout or from the older one. Subclasses decide how each
 * point is written and read; this class fixes the node names and the order of the points, which
 * reading must follow exactly.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public abstract class GeomPlaneNodeConversionStrategy extends BaseGeomConversionStrategy<GeomPlaneNode> {

    final GeomFeatureFactory entityFactory;

    @Inject
    public GeomPlaneNodeConversionStrategy(GeomFeatureFactory entityFactory) {
        super(GeomPlaneNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(GeomPlaneNode toPersist, PersistWriter writer) {
        writer.startNode("GeomPlaneNode");
        writer.addAttribute(NAME, toPersist.getName());
        // This flag decides how many point nodes follow, three or six. It is written before them
        // so that reading knows how many to consume.
        writer.addAttribute(USER_HAS_POINTS, toPersist.getHasUserPoints());
        writeGeomFeature(toPersist, writer);
        // Requires at least three GeomPoseNode children. When there are user points, getUserPoints
        // must also hold at least three entries.
        writeGeomNodePoint(writer, FIRST_POINT, (GeomPoseNode) toPersist.getChildAt(0));
        writeGeomNodePoint(writer, SECOND_POINT, (GeomPoseNode) toPersist.getChildAt(1));
        writeGeomNodePoint(writer, THIRD_POINT, (GeomPoseNode) toPersist.getChildAt(2));
        if (toPersist.getHasUserPoints()) {
            writeGeomNodePoint(writer, USER_FIRST_POINT, (toPersist.getUserPoints().get(0)));
            writeGeomNodePoint(writer, USER_SECOND_POINT, (toPersist.getUserPoints().get(1)));
            writeGeomNodePoint(writer, USER_THIRD_POINT, (toPersist.getUserPoints().get(2)));
        }
        writer.endNode();
    }

    @Override
    public GeomPlaneNode unmarshal(PersistReader reader) {
        GeomPlaneNode result;
        if (reader.isNode("gui.polyscope.setup.treenodes.geom.GeomPlaneNode")) {
            // The legacy path creates an empty plane and fills it from the old node tree. It does
            // not set the user-points or manual-edited state itself.
            result = entityFactory.createPlaneNode();
            pre_3_0(reader, result);
        } else {
            reader.moveToChildNode();
            result = entityFactory.createPlaneNode(
                    reader.getStringAttribute(NAME),
                    reader.getUUIDAttribute(ID, UUID.randomUUID()));
            // Defaults to false when the attribute is absent, so such a plane is read with only
            // its three points.
            result.setHasUserPoints(reader.getBooleanAttribute(USER_HAS_POINTS, false));
            readGeomFeature(result, reader);
            result.add(readGeomPoseNode(reader));
            result.add(readGeomPoseNode(reader));
            result.add(readGeomPoseNode(reader));
            // Example: a plane written with userHasPoints true has six point nodes. The first
            // three become children 0 to 2, the next three become the user point list, and
            // manualEdited is cleared.
            if (result.getHasUserPoints()) {
                List<GeomPoseNode> list = new ArrayList<>();
                list.add(readGeomPoseNode(reader));
                list.add(readGeomPoseNode(reader));
                list.add(readGeomPoseNode(reader));
                result.setUserPoints(list);
                result.setManualEdited(false);
            } else {
                // Without user points, a plane for which isDefined returns true is marked as
                // manually edited. An undefined plane keeps the state the factory gave it.
                if (result.isDefined()) {
                    result.setManualEdited(true);
                }
            }
            reader.moveToParentNode();
        }
        return result;
    }

    abstract GeomPoseNodeConversionStrategy getGeomPoseNodeConversionStrategy();

    abstract GeomPoseNode readGeomPoseNode(PersistReader reader);

    private void writeGeomNodePoint(final PersistWriter writer,
            final String nodeName, final GeomPoseNode poseNode) {
        writer.startNode(nodeName);
        getGeomPoseNodeConversionStrategy().marshal(poseNode, writer);
        writer.endNode();
    }

    private void pre_3_0(PersistReader reader, GeomPlaneNode result) {
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();

            if (!reader.isNode("gui.polyscope.setup.treenodes.geom.GeomPlaneNode")) {
                super.pre3_0_GeomBase(reader, result);
            }
            reader.moveToParentNode();
        }
    }

    /**
     * ID matches the "id" attribute name that writeGeomFeature writes in the base class.
     */
    private static final String NAME = "name";
    private static final String ID = "id";
    private static final String FIRST_POINT = "firstPoint";
    private static final String SECOND_POINT = "secondPoint";
    private static final String THIRD_POINT = "thirdPoint";
    private static final String USER_HAS_POINTS = "userHasPoints";
    private static final String USER_FIRST_POINT = "userFirstPoint";
    private static final String USER_SECOND_POINT = "userSecondPoint";
    private static final String USER_THIRD_POINT = "userThirdPoint";
}
