/*
 * Persists the until condition that ends at the reached waypoint. The node carries no data, so
 * marshal writes nothing. unmarshal ignores the reader, creates a new node and registers it as the
 * parent's selected type.
 */
package gui.program.until.types;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.until.UntilNode;
import com.ur.polyscope.program.nodes.until.persistence.UntilTypeConversionStrategy;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode.Type;

public class UntilReachedWaypointConversionStrategy implements UntilTypeConversionStrategy {

  @Override
  public void marshal(UntilTypeNode untilTypeNode, PersistWriter persistWriter) {
    // nothing to marshal. It is just a node type of REACHED_WAYPOINT
  }

  @Override
  public UntilTypeNode unmarshal(PersistReader persistReader, UntilNode parent) {
    // A new node on each call; the parent must be the gui UntilNode or the cast throws.
    UntilReachedWaypointNode result = new UntilReachedWaypointNode();
    ((gui.program.until.UntilNode) parent).setSelectedTypeNode(result);
    return result;
  }

  @Override
  public Type getType() {
    return Type.REACHED_WAYPOINT;
  }
}
