/*
 * Holds the immutable settings of an until condition that triggers after a distance: deceleration,
 * distance, blend radius and whether to stop or blend. Besides validity checks for the editor and
 * the program, it generates the script that runs the parent's until actions, either right away or
 * after joining a move thread. An empty distance is represented by the shared infinite
 * EMPTY_DISTANCE instance and is always reported as undefined.
 */
package gui.program.until.types;

import com.ur.polyscope.program.nodes.until.MoveThreadScriptParams;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.Length.Unit;
import com.ur.polyscope.viewfacade.lang.URMath;
import com.ur.util.Optional;
import com.ur.view.Settings;

import gui.program.until.UntilNode;

public class UntilDistanceNode implements UntilTypeNode {
  
  /**
   * One display step in each unit system, 0.001 inch and 0.01 mm, matching the decimal places the
   * card formats with.
   */
  public static final double EPSILON_US_UNIT = 0.001;
  public static final double EPSILON_METRIC_UNIT = 0.01;
  
  public enum DistanceNodeType {
    STOP, BLEND
  }

  public static final Acceleration DEFAULT_DECELERATION = Acceleration.from(3d, Acceleration.Unit.SI);
  public static final Length DEFAULT_DISTANCE = Length.from(0d, Length.Unit.SI);
  /**
   * Compared by identity, so code must use this constant rather than another infinite Length to
   * mean empty.
   */
  public static final Length EMPTY_DISTANCE = Length.INFINITE;
  public static final Length DEFAULT_BLEND_RADIUS = Length.from(0d, Unit.SI);

  private final Acceleration deceleration;
  private final Length distance;
  private final Length blendRadius;
  private final DistanceNodeType nodeType;
  
  
  /**
   * Set by setParent after construction; generateScriptCode dereferences it, so it must be set
   * first.
   */
  private UntilNode parent = null;

  public UntilDistanceNode() {
    this(DEFAULT_DECELERATION, EMPTY_DISTANCE, DEFAULT_BLEND_RADIUS, DistanceNodeType.STOP);
  }

  public UntilDistanceNode(Length distance) {
    this(DEFAULT_DECELERATION, distance, DEFAULT_BLEND_RADIUS, DistanceNodeType.STOP);
  }

  public UntilDistanceNode(Length distance, Length blendRadius, DistanceNodeType nodeType) {
    this(DEFAULT_DECELERATION, distance, blendRadius, nodeType);
  }

  public UntilDistanceNode(Acceleration decelerationAcceleration, Length distance, Length blendRadius, DistanceNodeType nodeType) {
    this.deceleration = decelerationAcceleration;
    this.distance = distance;

    // Every constructor ends here, so a node with a zero distance always has a zero blend radius.
    if (distance.equals(Length.ZERO) && blendRadius.isGreaterThan(Length.ZERO)) {
      this.blendRadius = Length.ZERO;
    } else {
      this.blendRadius = blendRadius;
    }

    this.nodeType = nodeType;
  }

  /**
   * Clamps a blend radius to just under maxBlendRadius in the current display units. Both values
   * are rounded up to display precision, and a radius that reaches the limit becomes the limit
   * minus one step; for example, 50 mm against a 50 mm limit gives 49.99 mm. A zero or negative
   * radius returns DEFAULT_BLEND_RADIUS.
   */
  public static Length getValidBlendRadius(Length blendRadius, Length maxBlendRadius) {
    if (blendRadius.isGreaterThan(Length.ZERO)) {
      if (Settings.getUnits().isUS()) {
        double blendRadiusIn = URMath.roundUpDouble(blendRadius.getIn(Unit.INCH), 3);
        double maxBlendRadiusIn = URMath.roundUpDouble(maxBlendRadius.getIn(Unit.INCH), 3);
        if(blendRadiusIn >= maxBlendRadiusIn) {
            blendRadiusIn = maxBlendRadiusIn - EPSILON_US_UNIT;
        }
        return Length.from(blendRadiusIn, Unit.INCH);
      } else {
        double blendRadiusMM = URMath.roundUpDouble(blendRadius.getIn(Unit.MM), 2);
        double maxBlendRadiusMM = URMath.roundUpDouble(maxBlendRadius.getIn(Unit.MM), 2);
        if (blendRadiusMM >= maxBlendRadiusMM) {
            blendRadiusMM = maxBlendRadiusMM - EPSILON_METRIC_UNIT;
        }
        return Length.from(blendRadiusMM, Unit.MM);
          
      }
    } else {
      return DEFAULT_BLEND_RADIUS;
    }
  }

  @Override
  public String generateScriptCode(Optional<MoveThreadScriptParams> moveThreadScriptParams) {

    ScriptWriter writer = new ScriptWriter();

    writer.sleep(0.0000000001d);

    // With move thread parameters, the actions run only when the thread condition holds and after
    // joining that thread; otherwise they are wrapped in an always-true condition.
    if (moveThreadScriptParams.isPresent()) {
      writer.ifCondition(moveThreadScriptParams.get().moveThreadCondition);
      writer.writeScript("join " + moveThreadScriptParams.get().threadHandle);
      parent.generateUntilActionsScript(writer);
      writer.end();
    } else {
      writer.ifCondition("True");
      parent.generateUntilActionsScript(writer);
      writer.end();
    }
    return writer.generateScript();
  }

  @Override
  public boolean isUndefined() {
    // The blend radius is acceptable in STOP mode, when it is smaller than the distance, or when
    // both are zero. For example, BLEND with a 10 mm distance and a 10 mm radius fails and makes
    // the node undefined.
    boolean isValidBlendRadius = (nodeType == DistanceNodeType.STOP ||
        getDistance().isGreaterThan(getBlendRadius()) ||
        (distance.asDouble() == 0 && blendRadius.asDouble() == 0));

    // A node is undefined when the distance is empty or negative, or when the blend check fails.
    return (distance == EMPTY_DISTANCE || distance.asDouble() < 0 || !isValidBlendRadius);
  }

  @Override
  public UntilNode getParent() {
    return parent;
  }
  
  @Override
  public void setParent(com.ur.polyscope.program.nodes.until.UntilNode parent){
    this.parent=(UntilNode)parent;
  }

  @Override
  public UntilDistanceNode clone() {
      // Rebuilds through the full constructor, so the copy has the same values but no parent.
      return new UntilDistanceNode(deceleration, distance, blendRadius, nodeType);
  }

  @Override
  public UntilTypeNode.Type getType() {
    return UntilTypeNode.Type.DISTANCE;
  }

  public Acceleration getDecelerationAcceleration() {
    return deceleration;
  }

  /**
   * Deceleration is read through getDecelerationAcceleration; this accessor throws on every call,
   * and the setter below leaves the node unchanged.
   */
  @Deprecated
  public double getDeceleration() {
    throw new RuntimeException("We shouldn't use this method");
  }

  @Override
  @Deprecated
  public void setDeceleration(double deceleration) {
    // intentionally does nothing
  }

  public Length getDistance() {
    return distance;
  }

  public Length getBlendRadius() {
    return blendRadius;
  }

  public DistanceNodeType getNodeType() {
    return nodeType;
  }

  /**
   * Returns the effective radius: the stored radius in BLEND mode and zero in STOP mode.
   */
  public Length getBlendRadiusValue() {
    if (nodeType == DistanceNodeType.BLEND) {
      return blendRadius;
    } else {
      return Length.from(0, Unit.SI);
    }
  }

  /**
   * The distance itself is the limit; getValidBlendRadius and the card keep the radius one display
   * step below it.
   */
  public Length getMaxBlendRadius() {
    return getDistance();
  }

  public boolean isUseSharedBlendParameter() {
    if (nodeType == DistanceNodeType.STOP) {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * Requires a positive distance strictly greater than the stored blend radius, whatever the node
   * type.
   */
  public boolean isValidForMoveThread() {
    if (distance.isGreaterThan(blendRadius) && distance.isGreaterThan(Length.ZERO)) {
      return true;
    } else {
      return false;
    }
  }


  @Override
  public String toString() {
    // The distance is followed by a literal "m" suffix.
    return "{UntilNode: {" + "type: \"Distance\"" + ", deceleration: " + deceleration + ", distanceValue: "
        + distance + "m" + ", blend: " + blendRadius + ", directionNodeType: " + nodeType + "}}";
  }
}
