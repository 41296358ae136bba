/*
 * Persists a safe-home node as four attributes: position option type, speed, acceleration and
 * motion time. It has no child nodes. It also registers itself: getConversionStrategy returns this
 * instance. New nodes come from the injection builder, and the element alias is "SafeHome".
 */
package gui.program.persistence;

import com.ur.injection.Builder;
import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.view.program.RegisterProgramNodeConversionStrategy;

import gui.program.AdvancedPositionOptionType;
import gui.program.SafeHomeNode;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

public class SafeHomeNodeConversionStrategy extends ProgramNodeConversionStrategyBase<SafeHomeNode> implements RegisterProgramNodeConversionStrategy {
  /**
   * These attribute names are the saved format, so renaming one stops older files from loading
   * that value; motion time is stored as nextMotionTime.
   */
  static final String SPEED = "speed";
  static final String ACCELERATION = "acceleration";
  static final String POSITION_OPTION_TYPE = "positionOptionType";
  static final String TIME = "nextMotionTime";
  private final Builder builder;

  @Inject
  public SafeHomeNodeConversionStrategy(Builder builder) {
    super(SafeHomeNode.class);
    this.builder = builder;
  }

  @Override
  public ConversionStrategy<? extends AbstractProgramNode> getConversionStrategy() {
    return this;
  }

  @Override
  public void writeToAttributes(SafeHomeNode node, PersistWriter writer) {
    writer.addAttribute(POSITION_OPTION_TYPE, node.getAdvancedPositionOptionType());
    writer.addAttribute(SPEED, node.getSpeed());
    writer.addAttribute(ACCELERATION, node.getAcceleration());
    writer.addAttribute(TIME, node.getMotionTime());
  }

  @Override
  public void readFromAttributes(SafeHomeNode node, PersistReader reader) {
    node.setAdvancedPositionOptionType(reader.getEnumAttribute(POSITION_OPTION_TYPE, AdvancedPositionOptionType.class));
    node.setSpeed(reader.getDoubleAttribute(SPEED));
    node.setAcceleration(reader.getDoubleAttribute(ACCELERATION));
    node.setMotionTime(reader.getDoubleAttribute(TIME));
  }

  @Override
  protected SafeHomeNode createNode(PersistReader reader) {
    // Obtained from the builder instead of constructed, so the node gets its injected
    // dependencies.
    return builder.get(SafeHomeNode.class);
  }

  @Override
  public Map<String, Class<? extends SafeHomeNode>> getTypeAliases(boolean forMarshalling) {
    return Collections.<String, Class<? extends SafeHomeNode>>singletonMap("SafeHome", SafeHomeNode.class);
  }

}
