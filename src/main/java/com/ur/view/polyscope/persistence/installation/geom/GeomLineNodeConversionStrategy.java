/*
 * Stores line features as a "GeomLineNode" node holding the name, the shared feature attributes
 * and two child point nodes, and reads them back from that layout or from the older one.
 * Subclasses handle writing and reading the points, through the pose strategy and
 * readGeomPoseNode. This class fixes only the node layout and the order of the points.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import java.util.UUID;

import javax.inject.Inject;

public abstract class GeomLineNodeConversionStrategy extends BaseGeomConversionStrategy<GeomLineNode> {

    final GeomFeatureFactory entityFactory;

    @Inject
    public GeomLineNodeConversionStrategy(GeomFeatureFactory entityFactory) {
        super(GeomLineNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(GeomLineNode toMarshal, PersistWriter writer) {
        writer.startNode("GeomLineNode");
        writer.addAttribute("name", toMarshal.getName());
        writeGeomFeature(toMarshal, writer);
        // Assumes the line has at least two children and that each is a GeomPoseNode; otherwise
        // the cast in writeGeomNodePoint fails.
        writeGeomNodePoint(writer, toMarshal, "firstPoint", 0);
        writeGeomNodePoint(writer, toMarshal, "secondPoint", 1);
        writer.endNode();
    }

    @Override
    public GeomLineNode unmarshal(PersistReader reader) {
        GeomLineNode result = null;

        if (reader.isNode("gui.polyscope.setup.treenodes.geom.GeomLineNode")) {
            result = entityFactory.createLineNode();
            pre_3_0(reader, result);
        } else {
            reader.moveToChildNode();
            result = entityFactory.createLineNode(
                    reader.getStringAttribute("name"),
                    reader.getUUIDAttribute("id", UUID.randomUUID()));
            readGeomFeature(result, reader);
            // The two points are read in the same order marshal writes them, first then second,
            // and become the line's children 0 and 1.
            result.add(readGeomPoseNode(reader));
            result.add(readGeomPoseNode(reader));
            reader.moveToParentNode();

        }
        return result;
    }
    
    abstract GeomPoseNodeConversionStrategy getGeomPoseNodeConversionStrategy();

    abstract GeomPoseNode readGeomPoseNode(PersistReader reader);

    private void writeGeomNodePoint(PersistWriter writer, GeomLineNode toPersist, String nodeName, int index) {
        writer.startNode(nodeName);
        getGeomPoseNodeConversionStrategy().marshal(((GeomPoseNode)toPersist.getChildAt(index)), writer);
        writer.endNode();
    }

    private void pre_3_0(PersistReader reader, GeomLineNode result) {
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();

            if (!reader.isNode("gui.polyscope.setup.treenodes.geom.GeomLineNode")) {
                super.pre3_0_GeomBase(reader, result);
            }
            reader.moveToParentNode();
        }
    }
}
