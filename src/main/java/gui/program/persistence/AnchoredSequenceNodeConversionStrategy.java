/*
 * Persists an anchored sequence node as a name attribute plus an anchorWaypoint child that holds
 * its waypoint node. On reading, both are restored into a fresh node from the entity factory, and
 * the node is registered under the alias AnchoredSequence.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.AnchoredSequenceNode;
import gui.program.EntityFactory;
import gui.program.position.WaypointNode;

import java.util.Collections;
import java.util.Map;

public class AnchoredSequenceNodeConversionStrategy extends ProgramNodeConversionStrategyBase<AnchoredSequenceNode> {
  private static final String NAME = "name";
  private static final String ANCHOR_WAYPOINT = "anchorWaypoint";
  private final EntityFactory entityFactory;

  public AnchoredSequenceNodeConversionStrategy(EntityFactory entityFactory) {
    super(AnchoredSequenceNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void writeToAttributes(AnchoredSequenceNode node, PersistWriter writer) {
    writer.addAttribute(NAME, node.getName());
  }

  @Override
  public void writeToChildNodes(AnchoredSequenceNode node, PersistWriter writer) {
    writer.writeNodeWithValue(ANCHOR_WAYPOINT, node.getAnchorWaypointNode());
  }

  @Override
  protected AnchoredSequenceNode createNode(PersistReader reader) {
    return entityFactory.createAnchoredSequenceNode();
  }

  @Override
  public void readFromAttributes(AnchoredSequenceNode node, PersistReader reader) {
    // A missing name attribute passes null to setName.
    node.setName(reader.getStringAttribute(NAME));
  }

  @Override
  public boolean tryReadFromChildNode(AnchoredSequenceNode node, PersistReader reader) {
    // Any other child element is left unclaimed by returning false.
    if (!EqualsUtil.equals(ANCHOR_WAYPOINT, reader.getNodeName())) {
      return false;
    }

    // The child is converted as a WaypointNode and set as the anchor; the cast fails if the
    // element converts to another type.
    node.setAnchorWaypointNode((WaypointNode) reader.convertContainedValue(WaypointNode.class));
    return true;
  }

  @Override
  public Map<String, Class<? extends AnchoredSequenceNode>> getTypeAliases(boolean forMarshalling) {
    // The same single alias is returned whether marshalling or not.
    return Collections.singletonMap("AnchoredSequence", AnchoredSequenceNode.class);
  }
}
