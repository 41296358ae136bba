/*
 * Converts special sequence nodes, storing only their kind (before start, before point or after
 * end) as a "type" attribute through a two-way table of enum values and names. canUnmarshalFrom
 * accepts an element only when that attribute maps to one of the three known names. New nodes come
 * from the entity factory, and their type is then read from the attribute.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.SpecialSequenceNode;

import java.util.Collections;
import java.util.Map;

public class SpecialSequenceNodeConversionStrategy extends ProgramNodeConversionStrategyBase<SpecialSequenceNode> {

  /**
   * This key is package-private, so other classes in this package can use the same attribute name.
   */
  static final String TYPE = "type";
  private static final String HTML_NAME = "SpecialSequence";
  /**
   * canUnmarshalFrom treats a null result from getKey as a name that is not in this table.
   */
  private static final BijectiveEnumMap<SpecialSequenceNode.SpecialSequenceType, String> TYPE_NAMES = new BijectiveEnumMap<SpecialSequenceNode.SpecialSequenceType, String>(SpecialSequenceNode.SpecialSequenceType.class)
      .put(SpecialSequenceNode.SpecialSequenceType.BEFORE_START, "BeforeStart")
      .put(SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT, "BeforePoint")
      .put(SpecialSequenceNode.SpecialSequenceType.AFTER_END, "AfterEnd")
      .seal();

  private final EntityFactory entityFactory;

  public SpecialSequenceNodeConversionStrategy(EntityFactory  entityFactory) {
    super(SpecialSequenceNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public boolean canUnmarshalFrom(PersistReader reader) {
    // An IllegalStateException thrown while reading the attribute is reported as false rather than
    // passed on.
    try {
      return TYPE_NAMES.getKey(reader.getStringAttribute(TYPE)) != null;
    } catch (IllegalStateException e) {
      return false;
    }
  }

  @Override
  public void writeToAttributes(SpecialSequenceNode node, PersistWriter writer) {
    writer.addAttribute(TYPE, TYPE_NAMES.getValue(node.getType()));
  }

  @Override
  public void readFromAttributes(SpecialSequenceNode node, PersistReader reader) {
    node.setType(TYPE_NAMES.getKey(reader.getStringAttribute(TYPE)));
  }

  @Override
  protected SpecialSequenceNode createNode(PersistReader reader) {
    return entityFactory.createSpecialSequenceNode();
  }

  @Override
  public Map<String, Class<? extends SpecialSequenceNode>> getTypeAliases(boolean forMarshalling) {
    // "SpecialSequence" is the single alias for marshalling and for unmarshalling.
    return Collections.singletonMap(HTML_NAME, SpecialSequenceNode.class);
  }

}
