/*
 * Persists a force node. The force type is written as a named attribute. The feature reference and
 * four numeric vectors are written as child nodes: selection, wrench, force-control speed limits
 * and motion-control error limits. The enum table maps each ForceType to a fixed string in both
 * directions, so writing and reading use the same spelling. On reading, each recognised child sets
 * one property. An InvalidReference on the feature reference is logged as a warning and leaves
 * that property as the factory set it, so the remaining children still load.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.InvalidReference;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.program.ForceType;

import gui.program.EntityFactory;
import gui.program.ForceNode;
import gui.program.services.geom.GeomFeatureReference;

import java.util.Collections;
import java.util.Map;

public class ForceNodeConversionStrategy extends ProgramNodeConversionStrategyBase<ForceNode>
{
  private final static String TYPE = "type";
  private final static String SELECTION = "selection";
  private final static String WRENCH = "wrench";
  private final static String LIMITS_FORCE = "limitsForce";
  private final static String LIMITS_MOTION = "limitsMotion";
  private final static String GEOM_FEATURE_REFERENCE = "feature";

  /**
   * Writing uses getValue and reading uses getKey, for example FRAME to "Frame" and back. These
   * strings are what appears in the saved type attribute, so they must stay matched with names
   * already written.
   */
  private final static BijectiveEnumMap<ForceType, String> FORCE_TYPE_NAMES =
      new BijectiveEnumMap<ForceType, String>(ForceType.class)
      .put(ForceType.SIMPLE, "Simple")
      .put(ForceType.FRAME, "Frame")
      .put(ForceType.POINT, "Point")
      .put(ForceType.MOTION, "Motion")
      .seal();

  private final EntityFactory entityFactory;

  public ForceNodeConversionStrategy(EntityFactory entityFactory)
  {
    super(ForceNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void writeToAttributes(ForceNode node, PersistWriter writer)
  {
    // The force type is stored by its mapped name, not by the enum constant's own name.
    writer.addAttribute(TYPE, FORCE_TYPE_NAMES.getValue(node.getForceType()));
  }

  @Override
  public void writeToChildNodes(ForceNode node, PersistWriter writer)
  {
    // The feature reference is written with writeNodeWithValue, which converts the whole value.
    // The four vectors are each written as a value attribute on their own node. On reading, these
    // are matched by convertContainedValue and by the array getters respectively.
    writer.writeNodeWithValue(GEOM_FEATURE_REFERENCE, node.getFeatureReference());
    writer.createNodeWithValueAttribute(SELECTION, node.getSelectionVector());
    writer.createNodeWithValueAttribute(WRENCH, node.getWrenchVector());
    writer.createNodeWithValueAttribute(LIMITS_FORCE, node.getForceControlSpeedLimits());
    writer.createNodeWithValueAttribute(LIMITS_MOTION, node.getMotionControlErrorLimits());
  }

  @Override
  protected ForceNode createNode(PersistReader reader)
  {
    ForceNode result = entityFactory.createForceNode();
    result.removeAllChildren(); //the ForceNode has a default child added, which we need to remove since we always write the child explicitly
    return result;
  }

  @Override
  public void readFromAttributes(ForceNode node, PersistReader reader)
  {
    // The type string is mapped back to a ForceType through the same table used for writing.
    node.setForceType(FORCE_TYPE_NAMES.getKey(reader.getStringAttribute(TYPE)));
  }

  @Override
  public boolean tryReadFromChildNode(ForceNode node, PersistReader reader)
  {
    String nodeName = reader.getNodeName();

    if (EqualsUtil.equals(GEOM_FEATURE_REFERENCE, nodeName))
    {
      // The try block covers only the feature reference, so a bad reference does not stop the
      // node's vectors from being read.
      try
      {
        GeomFeatureReference r = reader.convertContainedValue(GeomFeatureReference.class);
        node.setFeatureReference(r);
      }
      catch (InvalidReference ire)
      {
        String message = "Exception occurred while reading feature reference ";
        Log.warning(message, ire);
      }
    }
    else if (EqualsUtil.equals(SELECTION, nodeName))
    {
      // The selection vector is read as an integer array, while the wrench and the two limit
      // vectors are read as double arrays.
      int[] tmp = reader.getIntegerArrayValueAttribute();
      node.setSelectionVector(tmp);
    }
    else if (EqualsUtil.equals(WRENCH, nodeName))
    {
      double[] tmp = reader.getDoubleArrayValueAttribute();
      node.setWrenchVector(tmp);
    }
    else if (EqualsUtil.equals(LIMITS_FORCE, nodeName))
    {
      double[] tmp = reader.getDoubleArrayValueAttribute();
      node.setForceControlSpeedLimits(tmp);
    }
    else if (EqualsUtil.equals(LIMITS_MOTION, nodeName))
    {
      double[] tmp = reader.getDoubleArrayValueAttribute();
      node.setMotionControlErrorLimits(tmp);
    }
    else
    {
      // Child names that match none of the five keys return false, marking them as not consumed by
      // this strategy.
      return false;
    }

    return true;
  }

  @Override
  public Map<String, Class<? extends ForceNode>> getTypeAliases(boolean forMarshalling)
  {
    // The alias "Force" maps to ForceNode, and forMarshalling is not consulted.
    return Collections.singletonMap("Force", ForceNode.class);
  }
}
