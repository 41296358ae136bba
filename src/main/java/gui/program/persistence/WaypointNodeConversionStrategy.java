/*
 * Converts waypoint nodes to and from persisted form. Flat attributes hold the position type, own
 * name and kinematic flags. Child elements hold the position, the relative-from position, an
 * internal variable and a motionParameters element. Subclasses fix the concrete Position class
 * used to decode position children, and writeMotionNode and writePosition are package-level
 * helpers for writing those children. Reading motion parameters runs a fixed chain of handlers
 * over one element, so later handlers override what earlier ones set, while writing emits only the
 * one motion mode the node currently uses.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.move.Position;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.valueobjects.Percentage;
import com.ur.polyscope.valueobjects.Time;
import com.ur.view.variables.core.Variable;

import gui.program.EntityFactory;
import gui.program.OptiMoveNode;
import gui.program.position.WaypointNode;

import java.util.Collections;
import java.util.Map;

abstract public class WaypointNodeConversionStrategy  extends ProgramNodeConversionStrategyBase<WaypointNode> {
  public static final String WAYPOINT_ALIAS = "Waypoint";
  /**
   * Its presence is also what canUnmarshalFrom checks to accept an element.
   */
  public static final String TYPE_ATTRIBUTE                 = "type";
  static final String RELATIVE_FROM_POSITION_NODE           = "relativeFromPosition";
  static final String POSITION_NODE                         = "position";
  static final String POSE_IN_FEATURE_COORDINATES_NODE      = "poseInFeatureCoordinates";
  static final String VARIABLE_NODE                         = "variable";

  private static final String NAME_ATTRIBUTE                = "name";
  private static final String KINEMATICS_FLAGS_ATTRIBUTE    = "kinematicsFlags";

  private static final String MOTION_PARAMETERS_NODE               = "motionParameters";
  private static final String JOINT_SPEED_ATTRIBUTE                = "jointSpeed";
  private static final String JOINT_ACCELERATION_ATTRIBUTE         = "jointAcceleration";
  private static final String CARTESIAN_SPEED_ATTRIBUTE            = "cartesianSpeed";
  private static final String CARTESIAN_ACCELERATION_ATTRIBUTE     = "cartesianAcceleration";
  private static final String NEXT_MOTION_TIME_ATTRIBUTE           = "nextMotionTime";
  private static final String BLEND_RADIUS_ATTRIBUTE               = "blendRadius";
  private static final String OPTIMOVE_SPEED                       = "optiMoveSpeed";
  private static final String OPTIMOVE_ACCELERATION                = "optiMoveAcceleration";

  /**
   * Two-way map between position types and their stored names; reading looks a type up by exactly
   * the name written, so RELATIVE is stored as Relative and Relative reads back as RELATIVE.
   */
  private final static BijectiveEnumMap<PositionNodeType, String> TYPE_NAMES = new BijectiveEnumMap<PositionNodeType, String>(PositionNodeType.class)
      .put(PositionNodeType.UNDEFINED, "Undefined")
      .put(PositionNodeType.FIXED, "Fixed")
      .put(PositionNodeType.RELATIVE, "Relative")
      .put(PositionNodeType.VARIABLE, "Variable")
      .seal();

  /**
   * Supplies the fresh node that createNode returns for each element read.
   */
  private final EntityFactory entityFactory;

  public WaypointNodeConversionStrategy(final EntityFactory entityFactory) {
    super(WaypointNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public boolean canUnmarshalFrom(final PersistReader reader) {
    // Any element carrying a type attribute is accepted, whatever its value.
    if (reader.getStringAttribute(TYPE_ATTRIBUTE) != null) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void writeToAttributes(WaypointNode node, PersistWriter writer) {
    PositionNodeType type = node.getPositionNodeType();
    writer.addAttribute(TYPE_ATTRIBUTE, TYPE_NAMES.getValue(type));
    writer.addAttribute(NAME_ATTRIBUTE, node.getOwnName());
    // Position, variable and motion data are child elements, not attributes, and are not written
    // here.
    writer.addAttribute(KINEMATICS_FLAGS_ATTRIBUTE, node.getKinematicFlags());
  }

  @Override
  protected WaypointNode createNode(final PersistReader reader) {
    return entityFactory.createWaypointNode();
  }

  @Override
  public void readFromAttributes(WaypointNode node, PersistReader reader) {
    node.setPositionNodeType(TYPE_NAMES.getKey(reader.getStringAttribute(TYPE_ATTRIBUTE)));
    node.setName(reader.getStringAttribute(NAME_ATTRIBUTE));
    node.setKinematicFlags(reader.getIntegerAttribute(KINEMATICS_FLAGS_ATTRIBUTE));
  }

  @Override
  public Map<String, Class<? extends WaypointNode>> getTypeAliases(final boolean forMarshalling) {
    return Collections.singletonMap(WAYPOINT_ALIAS, WaypointNode.class);
  }

  @Override
  public boolean tryReadFromChildNode(final WaypointNode node, final PersistReader reader) {
    // A motionParameters child is read in full by the handler chain before the name checks below.
    if (EqualsUtil.equals(MOTION_PARAMETERS_NODE, reader.getNodeName())) {
      handleMotionNodeRead(node, reader);
    }
    final String nodeName = reader.getNodeName();
    if (EqualsUtil.equals(RELATIVE_FROM_POSITION_NODE, nodeName)) {
      // Position and relative-from children are decoded with the subclass's Position class; the
      // variable child is always decoded as Variable.
      node.setRelativeFromPosition((Position)reader.convertContainedValue(getPositionClass()));
    } else if (EqualsUtil.equals(POSITION_NODE, nodeName)) {
      node.setPosition((Position)reader.convertContainedValue(getPositionClass()));
    } else if (EqualsUtil.equals(VARIABLE_NODE, nodeName)) {
      node.setInternalVariable((Variable)reader.convertContainedValue(Variable.class));
    } else {
      return false;
    }
    return true;
  }

  /**
   * The class used to decode position and relative-from children; each concrete subclass fixes it.
   */
  abstract Class<? extends Position> getPositionClass();


  //***** Motion parameters (MoveL, MoveJ, etc.) read/write *****//

  boolean nodeHasSpecificMotionParameter(final WaypointNode node) {
    // Example: shared blend, shared parameters and a non-stop point give false, meaning the node
    // has nothing of its own to store; changing any one of the three conditions gives true.
    if (node.isUseSharedBlendParameter() && node.isUsingSharedParameters() && !node.isStopPoint()) {
      return false;
    }
    return true;
  }

  boolean writePosition(String nodeName, Position position, PersistWriter writer) {
    // return true if the position is defined and has been stored.
    boolean result = position != null && !position.isUndefined();
    if (result) {
      writer.writeNodeWithValue(nodeName, position);
    }
    return result;
  }

  private void handleMotionNodeRead(final WaypointNode node, final PersistReader reader) {
    // Order matters: next motion time, then speed and acceleration settings, then blend radius, so
    // each handler sees or overrides the state left by the ones before it.
    handleNextMotionTime(node, reader);
    handleIndividualParameters(node, reader);
    handleBlendRadius(node, reader);
  }

  private void handleNextMotionTime(final WaypointNode node, final PersistReader reader) {
    if (reader.hasOneOfAttributes(NEXT_MOTION_TIME_ATTRIBUTE)) {
      node.setUsingNextMotionTime();
      node.setNextMotionTime(Time.from(reader.getDoubleAttribute(NEXT_MOTION_TIME_ATTRIBUTE), Time.Unit.SI));
    }
  }

  private void handleIndividualParameters(final WaypointNode node, final PersistReader reader) {
    // Formats are read oldest first, so when an element holds several, the newest wins: legacy
    // combined percentage, then separate percentages, then fractions, and last the joint and
    // Cartesian values, which also switch OptiMove off.
    readLegacyOptiMoveParameters(node, reader);
    readOptiMovePercentageParameters(node, reader);
    readIndividualOptiMoveParameters(node, reader);
    readIndividualMotionParameters(node, reader);
  }

  /**
   * Reads legacy optimove parameters (one combined percentage for acceleration and velocity).
   */
  @Deprecated
  private void readLegacyOptiMoveParameters(final OptiMoveNode node, final PersistReader reader) {
    if (!reader.hasOneOfAttributes("optiMovePercentage")) {
      return;
    }
    // These legacy parameters are stored as an integer percentage; dividing by 100
    // converts them to a fraction.
    int combinedEffort = reader.getIntegerAttribute("optiMovePercentage");
    // Example: optiMovePercentage 40 gives 0.4 for both speed and acceleration.
    node.setOptiMoveSpeed(Percentage.from(combinedEffort / 100.0));
    node.setOptiMoveAcceleration(Percentage.from(combinedEffort / 100.0));
    node.setUsingOptiMove(true);
  }

  /**
   * Reads percentage-format acceleration and velocity separately.
   */
  @Deprecated
  private void readOptiMovePercentageParameters(final OptiMoveNode node, final PersistReader reader) {
    if (!reader.hasOneOfAttributes("optiMoveSpeedPercentage", "optiMoveAccelerationPercentage")) {
      return;
    }
    double speed = reader.getDoubleAttribute("optiMoveSpeedPercentage");
    double acceleration = reader.getDoubleAttribute("optiMoveAccelerationPercentage");
    // Example: optiMoveSpeedPercentage 80 and optiMoveAccelerationPercentage 25 give fractions of
    // 0.8 and 0.25.
    node.setOptiMoveSpeed(Percentage.from(speed / 100.0));
    node.setOptiMoveAcceleration(Percentage.from(acceleration / 100.0));
    node.setUsingOptiMove(true);
  }

  /**
   * Reads optimove acceleration and velocity.
   */
  private void readIndividualOptiMoveParameters(final OptiMoveNode node, final PersistReader reader) {
    if (!reader.hasOneOfAttributes(OPTIMOVE_SPEED, OPTIMOVE_ACCELERATION)) {
      return;
    }
    double speed = reader.getDoubleAttribute(OPTIMOVE_SPEED);
    double acceleration = reader.getDoubleAttribute(OPTIMOVE_ACCELERATION);
    // These are stored as fractions already, the form writeMotionParameters writes, so no division
    // by 100 is applied.
    node.setOptiMoveSpeed(Percentage.from(speed));
    node.setOptiMoveAcceleration(Percentage.from(acceleration));
    node.setUsingOptiMove(true);
  }

  /**
   * Reads joint/cartesian speed/acceleration.
   */
  private void readIndividualMotionParameters(final WaypointNode node, final PersistReader reader) {
    if (!reader.hasOneOfAttributes(JOINT_SPEED_ATTRIBUTE, JOINT_ACCELERATION_ATTRIBUTE,
        CARTESIAN_SPEED_ATTRIBUTE, CARTESIAN_ACCELERATION_ATTRIBUTE)) {
      return;
    }
    // Marks the node as using its own values and clears any OptiMove mode that an earlier handler
    // set from this element.
    node.setUsingIndividualParameters();
    node.setUsingOptiMove(false);
    node.setJointSpeed(reader.getDoubleAttribute(JOINT_SPEED_ATTRIBUTE));
    node.setJointAcceleration(reader.getDoubleAttribute(JOINT_ACCELERATION_ATTRIBUTE));
    node.setCartesianSpeed(reader.getDoubleAttribute(CARTESIAN_SPEED_ATTRIBUTE));
    node.setCartesianAcceleration(reader.getDoubleAttribute(CARTESIAN_ACCELERATION_ATTRIBUTE));
  }

  private void handleBlendRadius(final WaypointNode node, final PersistReader reader) {
    if (reader.hasOneOfAttributes(BLEND_RADIUS_ATTRIBUTE)) {
      // A stored radius means the node has its own blend and is not a stop point; no radius makes
      // it a stop point and leaves the shared-blend setting as it was.
      node.setUseSharedBlendParameter(false);
      node.setStopPoint(false);
      node.setBlendRadius(reader.getDoubleAttribute(BLEND_RADIUS_ATTRIBUTE));
    } else {
      node.setStopPoint(true);
    }
  }

  void writeMotionNode(final WaypointNode node, final PersistWriter writer) {
    // The motion and blend attributes all go on this one element, so startNode and endNode must
    // stay paired around them.
    writer.startNode(MOTION_PARAMETERS_NODE);
    writeMotionParameters(node, writer);
    writeBlendParameters(node, writer);
    writer.endNode();
  }

  private void writeMotionParameters(final WaypointNode node, final PersistWriter writer) {
    // A node on shared parameters writes no motion attributes, so the element stays empty unless a
    // blend radius follows.
    if (node.isUsingSharedParameters()) {
      return;
    }
    // Otherwise exactly one mode is written, by priority: next motion time, else OptiMove
    // fractions, else joint and Cartesian values; each one matches a read handler.
    if (node.isUsingNextMotionTime()) {
      writer.addAttribute(NEXT_MOTION_TIME_ATTRIBUTE, node.getNextMotionTime().getIn(Time.Unit.SI));
    } else if (node.isUsingOptiMove()) {
      writer.addAttribute(OPTIMOVE_SPEED, node.getOptiMoveSpeed().getValue());
      writer.addAttribute(OPTIMOVE_ACCELERATION, node.getOptiMoveAcceleration().getValue());
    } else {
      writeMotionAttributes(node, writer);
    }
  }

  private void writeMotionAttributes(WaypointNode node, PersistWriter writer) {
    // The reader treats any one of these four attributes as the signal to switch the node to
    // individual parameters.
    writer.addAttribute(JOINT_SPEED_ATTRIBUTE, node.getJointSpeed());
    writer.addAttribute(JOINT_ACCELERATION_ATTRIBUTE, node.getJointAcceleration());
    writer.addAttribute(CARTESIAN_SPEED_ATTRIBUTE, node.getCartesianSpeed());
    writer.addAttribute(CARTESIAN_ACCELERATION_ATTRIBUTE, node.getCartesianAcceleration());
  }

  private void writeBlendParameters(final WaypointNode node, final PersistWriter writer) {
    // Only a node's own blend radius is stored; when reading, its absence turns the node into a
    // stop point.
    if (!node.isUseSharedBlendParameter()) {
      writer.addAttribute(BLEND_RADIUS_ATTRIBUTE, node.getBlendRadius());
    }
  }
}
