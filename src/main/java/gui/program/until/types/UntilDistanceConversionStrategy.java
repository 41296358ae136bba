/*
 * Persists a distance until condition. marshal writes the deceleration and node type as
 * attributes, the distance as a child value and the blend radius on a motionParameters child node.
 * unmarshal reads the same layout back into a new node attached to its parent. Values are written
 * as raw doubles and read back as SI units.
 */
package gui.program.until.types;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.until.UntilNode;
import com.ur.polyscope.program.nodes.until.persistence.UntilTypeConversionStrategy;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Length;

/**
 * Marshals and unmarshals an UntilDistanceNode within an UntilNode
 */
public class UntilDistanceConversionStrategy implements UntilTypeConversionStrategy {
  public static final String DISTANCE_VALUE = "Distance";
  public static final String DECELERATION = "deceleration";
  public static final String MOTION_PARAMETERS_NODE = "motionParameters";
  public static final String BLEND_RADIUS_ATTRIBUTE = "blendRadius";
  public static final String DISTANCE_NODE_TYPE_ATTRIBUTE = "distanceNodeType";

  @Override
  public void marshal(UntilTypeNode toMarshal, PersistWriter writer) {
    UntilDistanceNode node = (UntilDistanceNode) toMarshal;
    writer.addAttribute(DECELERATION, ((UntilDistanceNode) toMarshal).getDecelerationAcceleration().asDouble());
    writer.addAttribute(DISTANCE_NODE_TYPE_ATTRIBUTE, node.getNodeType());
    // An empty distance is the infinite EMPTY_DISTANCE instance, so it is stored as -1 instead;
    // unmarshal maps any negative stored value back to that instance.
    if(node.getDistance() == UntilDistanceNode.EMPTY_DISTANCE){
      writer.writeNodeWithValue(DISTANCE_VALUE, -1d);
    } else {
      writer.writeNodeWithValue(DISTANCE_VALUE, node.getDistance().asDouble());
    }
    writer.startNode(MOTION_PARAMETERS_NODE);
    writer.addAttribute(BLEND_RADIUS_ATTRIBUTE, node.getBlendRadius().asDouble());
    writer.endNode();
  }

  @Override
  public UntilTypeNode unmarshal(PersistReader reader, UntilNode parent) {
    Double deceleration = reader.getDoubleAttribute(DECELERATION);
    // A missing node type attribute falls back to STOP.
    UntilDistanceNode.DistanceNodeType nodeType = reader.getEnumAttribute(DISTANCE_NODE_TYPE_ATTRIBUTE,
        UntilDistanceNode.DistanceNodeType.class, UntilDistanceNode.DistanceNodeType.STOP);
    // Stays zero unless the child node carries a blendRadius attribute.
    Length blendRadius = UntilDistanceNode.DEFAULT_BLEND_RADIUS;
    Length distance = Length.from(reader.readValueFromChildNode(DISTANCE_VALUE, Double.class), Length.Unit.SI);
    if(distance.asDouble() < 0d){
      // Restoring the shared constant matters because empty distance is checked by identity. For
      // example, a stored -1 becomes EMPTY_DISTANCE, while 0.05 becomes a 0.05 SI length.
      distance = UntilDistanceNode.EMPTY_DISTANCE;
    }
    
    // Steps into the child node to read the blend radius attribute and back out, so the reader
    // ends at the level where it started.
    reader.moveToChildNode();
    if(reader.hasOneOfAttributes(BLEND_RADIUS_ATTRIBUTE)){
      blendRadius = Length.from(reader.getDoubleAttribute(BLEND_RADIUS_ATTRIBUTE), Length.Unit.SI);
    }
    reader.moveToParentNode();
    
    UntilDistanceNode node = new UntilDistanceNode(Acceleration.from(deceleration, Acceleration.Unit.SI), distance, blendRadius, nodeType);

    // The parent must be the gui UntilNode subtype, or the cast fails. The new node is set as the
    // parent's child and also as its selected type.
    node.setParent(parent);
    ((gui.program.until.UntilNode) parent).setSelectedTypeNode(node);
    return node;
  }

  @Override
  public UntilTypeNode.Type getType() {
    return UntilTypeNode.Type.DISTANCE;
  }
}
