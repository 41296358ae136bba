/*
 * Persists a wait node as one type attribute, mapping each wait type to a fixed name and back
 * through a two-way map, and registers the alias Wait; node creation and the remaining hooks come
 * from the inherited strategy.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.WaitNode;
import gui.program.persistence_pre_v3_2.WaitNodeConversionStrategy_v3_1;

import java.util.Collections;
import java.util.Map;

public class WaitNodeConversionStrategy extends WaitNodeConversionStrategy_v3_1 {

  /**
   * Each name must stay unique and unchanged, since reading looks a type up by exactly the name
   * written; for example, TIMER_WAIT is stored as Sleep, and Sleep reads back as TIMER_WAIT.
   */
  private final static BijectiveEnumMap<WaitNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<WaitNode.Type, String>(WaitNode.Type.class)
      .put(WaitNode.Type.UNDEFINED, "Undefined")
      .put(WaitNode.Type.NO_WAIT, "NoWait")
      .put(WaitNode.Type.TIMER_WAIT, "Sleep")
      .put(WaitNode.Type.DIGITAL_SENSOR_WAIT, "DigitalInput")
      .put(WaitNode.Type.ANALOG_SENSOR_WAIT, "AnalogInput")
      .put(WaitNode.Type.EXPRESSION_WAIT, "Condition")
      .seal();

  public WaitNodeConversionStrategy(EntityFactory entityFactory) {
    super(entityFactory);
  }

  @Override
  public void writeToAttributes(final WaitNode node, final PersistWriter writer) {
    writer.addAttribute("type", TYPE_NAMES.getValue(node.getType()));
  }

  @Override
  public void readFromAttributes(final WaitNode node, final PersistReader reader) {
    node.setType(TYPE_NAMES.getKey(reader.getStringAttribute("type")));
  }

  @Override
  public Map<String, Class<? extends WaitNode>> getClassAliases(final boolean forMarshalling) {
      return Collections.singletonMap("Wait", WaitNode.class);
  }
}
