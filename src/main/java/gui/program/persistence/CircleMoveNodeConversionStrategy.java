/*
 * Persists a circle-move node, storing only its orientation mode as an attribute. It accepts any
 * element that has no class attribute or whose class is CircleMove.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.CircleMoveNode;
import gui.program.EntityFactory;

import java.util.Collections;
import java.util.Map;

public class CircleMoveNodeConversionStrategy extends ProgramNodeConversionStrategyBase<CircleMoveNode> {
  private static final String HTML_NAME = "CircleMove";
  private static final String ORIENTATION_MODE = "OrientationMode";
  private final EntityFactory entityFactory;

  public CircleMoveNodeConversionStrategy(EntityFactory entityFactory) {
    super(CircleMoveNode.class);

    this.entityFactory = entityFactory;
  }

  @Override
  public boolean canUnmarshalFrom(PersistReader reader) {
    String classAttribute = reader.getStringAttribute("class");
    // An element with no class attribute at all is accepted, so this converter claims any such
    // element it is asked about.
    if (classAttribute == null) {
      return true;
    }

    return HTML_NAME.equals(classAttribute);
  }

  @Override
  public void writeToAttributes(CircleMoveNode node, PersistWriter writer) {
    writer.addAttribute(ORIENTATION_MODE, node.getOrientationMode());
  }

  @Override
  public void readFromAttributes(CircleMoveNode node, PersistReader reader) {
    String stringAttribute = reader.getStringAttribute(ORIENTATION_MODE);
    if (stringAttribute != null) {
      try {
        // valueOf needs an exact enum constant name; an unknown string such as FOO throws, and the
        // exception is ignored, leaving the mode the factory-created node already had.
        CircleMoveNode.OrientationMode orientationMode = CircleMoveNode.OrientationMode.valueOf(stringAttribute);
        node.setOrientationMode(orientationMode);
      } catch (IllegalArgumentException ignored) {
      }
    } else {
      // Elements written without the attribute are read as unconstrained.
      node.setOrientationMode(CircleMoveNode.OrientationMode.UNCONSTRAINED);
    }
  }

  @Override
  protected CircleMoveNode createNode(PersistReader reader) {
    return entityFactory.createEmptyCircleMoveNode();
  }

  @Override
  public Map<String, Class<? extends CircleMoveNode>> getTypeAliases(boolean forMarshalling) {
    return Collections.singletonMap(HTML_NAME, CircleMoveNode.class);
  }
}
