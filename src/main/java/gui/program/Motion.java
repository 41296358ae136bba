/*
 * Represents one robot move between two position nodes and prepares the points a visualizer draws
 * for it. The constructor picks the motion-defining node from the two ends. Later, updatePathData
 * fills p3d once, with a straight segment trimmed by blend radii for Cartesian moves or with a
 * joint path from the controller interface. It leaves p3d untouched when the ends are not both
 * fixed and defined, or when too many branches meet there. Equality ignores direction: two motions
 * are equal when the motion type matches and the ends are equivalent in either order, and hashCode
 * is symmetric to match.
 */
package gui.program;

import com.ur.lang.Defense;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.visualizer.programvisualization.VisualizerMotion;
import com.ur.util.logging.Log;
import com.ur.view.hmc.ControllerInterfaceMotion;
import com.ur.view.hmc.ControllerRPC;
import com.ur.view.hmc.HMC;

import gui.program.position.PositionNode;
import gui.program.services.MotionData;

import java.io.Serializable;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public class Motion implements Serializable, VisualizerMotion, ControllerInterfaceMotion {
  public static int MAX_MOTION_BRANCHES_SHOWING = 5; //avoid showing motion igraph branches if the number of next motions from the source position node or the number of previous motions to the destination position node is above this value
	private static final long serialVersionUID = 56L; // change class UID when the class changes incompatibly and old serialized objects should be rejected during deserialization
	private final PositionNode fromPositionNode;
	private final PositionNode toPositionNode;
	/**
	 * Chosen in the constructor; it may stay null, which is logged there.
	 */
	public MotionDefiningNode motionDefiningNode = null;
	/**
	 * Null until path data is computed; an empty array means nothing is drawn, and either result
	 * is kept for later calls.
	 */
	public Point3d[] p3d = null;
	public Motion(PositionNode fromPositionNode, PositionNode toPositionNode) {
		Defense.notNull(fromPositionNode, "Cannot have a fromPositionNode that is null");
		Defense.notNull(toPositionNode, "Cannot have a toPositionNode that is null");
		this.fromPositionNode = fromPositionNode;
		this.toPositionNode = toPositionNode;
		// Must run after both ends are set, since it reads their motion-defining nodes.
		calculateMotionDefiningNode();
	}
	private void calculateMotionDefiningNode() {
		MotionDefiningNode toMdf = toPositionNode.getMotionDefiningNode();
		MotionDefiningNode fromMdf = fromPositionNode.getMotionDefiningNode();
		// Example: when the ends disagree and the destination's node is a MoveNode, that node
		// wins; otherwise the source's node is used, even if null.
		if (fromMdf == toMdf) {
			this.motionDefiningNode = fromMdf;
		} else if (toMdf instanceof MoveNode) {
			this.motionDefiningNode = toMdf;
		} else {
			this.motionDefiningNode = fromMdf;
		}
		// A null result is logged with a stack trace rather than thrown, so construction still
		// completes.
		if (motionDefiningNode == null)
			Log.error("MotionDefingNode is null",new Exception());
	}
	public MotionDefiningNode getMotionDefiningNode() {
		assert motionDefiningNode != null : "MotionDefiningNode should never be null";
		return motionDefiningNode;
	}
	public boolean isUndefined() {
		return fromPositionNode.isUndefined() || toPositionNode.isUndefined();
	}
	public Point3d[] p3d() {
		return p3d;
	}
	public double length() {
		// Only two FIXED ends give tool positions to measure here; any other pairing reports zero
		// length.
		if(fromPositionNode.getPositionNodeType() == PositionNodeType.FIXED && toPositionNode.getPositionNodeType() == PositionNodeType.FIXED) {
			Vector3d v3d = new Vector3d();
			v3d.sub(fromPositionNode.getToolPosition(), toPositionNode.getToolPosition());
			return v3d.length();
		}
		return 0;
	}
	@Override
	public PositionNode getFromPositionNode() {
		return fromPositionNode;
	}
	@Override
	public PositionNode getToPositionNode() {
		return toPositionNode;
	}
	public boolean kinematicCheck() {  // a linear move needs matching kinematic flags at both ends
		if(motionDefiningNode.isLinearMove() && fromPositionNode.hasKinematicFlags() && toPositionNode.hasKinematicFlags() && fromPositionNode.getKinematicFlags() != toPositionNode.getKinematicFlags())
			return false;
		// Motions lacking flags at either end, or non-linear ones, always pass.
		return true;
	}
	public void updatePathData(MotionData motionData) {
		// Any undefined, non-fixed or circle-defining end, a missing motion-defining node, or a
		// crowded source or destination leaves p3d as it was.
		if(		   fromPositionNode.isUndefined() 
				|| toPositionNode.isUndefined() 
				|| toPositionNode.getMotionDefiningNode() == null 
				|| fromPositionNode.getMotionDefiningNode() == null 
				|| fromPositionNode.getPositionNodeType() != PositionNodeType.FIXED 
				|| toPositionNode.getPositionNodeType() != PositionNodeType.FIXED 
				|| fromPositionNode.isCircleDefiningNode() 
				|| toPositionNode.isCircleDefiningNode()
				|| motionData.getNextMotions(fromPositionNode).size() > MAX_MOTION_BRANCHES_SHOWING //avoid lots of motion igraph branches showing if the number of next motions from the source position node exceeds this value
				|| motionData.getPreviousMotions(toPositionNode).size() > MAX_MOTION_BRANCHES_SHOWING //avoid lots of motion igraph branches showing if the number of previous motions to the destination position node exceeds this value
			)
			return;
		// Computed only while p3d is null; ends with the same text are skipped and p3d stays null.
		if(p3d == null && !fromPositionNode.toString().equalsIgnoreCase(toPositionNode.toString())) {
			if(toPositionNode.getMotionDefiningNode().isCartesianMotion()) {
				Point3d pFrom = fromPositionNode.getActualToolPosition();
				Point3d pTo = toPositionNode.getActualToolPosition();
				// Without both actual positions an empty array is stored, which also stops later
				// recomputation.
				if(pFrom == null || pTo == null) {
					p3d = new Point3d[0];
					return;
				}
				// We must take blend radius into account before showing the line so that redundent
				// lines aren't displayed (which could show way inside of a blend radius). It is 
				// possible for two blend radius' to prevent the line from displaying
				Vector3d dist = new Vector3d();
				dist.sub(pFrom, pTo);
				// Stop points get no blend, so the segment reaches them fully.
				double rFrom = fromPositionNode.isStopPoint() ? 0 : fromPositionNode.getBlendRadius();
				double rTo = toPositionNode.isStopPoint() ? 0 : toPositionNode.getBlendRadius();
				// Example: ends 0.10 apart with radii 0.02 and 0.03 fit (0.05 <= 0.10), so the
				// segment runs from 0.02 to 0.07 along the line; radii summing past 0.10 leave an
				// empty array.
				if (dist.length() > 0 && rFrom + rTo <= dist.length()) {
					Point3d pFromOffset = new Point3d();
					Point3d pToOffset = new Point3d();
					pFromOffset.interpolate(pFrom, pTo, rFrom / dist.length());
					// Using radius over distance as the fraction moves each end inward by exactly
					// its radius.
					pToOffset.interpolate(pTo, pFrom, rTo / dist.length());
					p3d = new Point3d[2];
					p3d[0] = pFromOffset;
					p3d[1] = pToOffset;
				} else {
					p3d = new Point3d[0];
				}
			} else {
				// Non-Cartesian moves take their drawn points from the joint path returned by
				// HMC.getJointPath.
				ControllerRPC hmc = new HMC();
				p3d = hmc.getJointPath(fromPositionNode, toPositionNode, .050);
			}
		}
		
	}
	@Override
	public int hashCode() {
		// The end hashes are summed, so swapping from and to gives the same value as equals
		// requires; example: end hashes 10 and 25 sum to 35, and 35 % 29 adds 6 to the motion
		// type's hash.
		return getMotionDefiningNode().getMotionType().hashCode() + ((fromPositionNode.hashCode() + toPositionNode.hashCode()) % 29);
	}
	@Override
	public boolean equals(Object obj) {
		if(obj == null)
			return false;
		// An exact class match is required, so a subclass instance never equals a Motion.
		if(Motion.class.equals(obj.getClass())) {
			Motion other = (Motion)obj;
			// Motion types are compared with ==, and the ends may match directly or crossed.
			if (this.getMotionDefiningNode().getMotionType() == other.getMotionDefiningNode().getMotionType()
					&& (   (other.fromPositionNode.equivalentTo(fromPositionNode) && other.toPositionNode.equivalentTo(toPositionNode)) 
						|| (other.fromPositionNode.equivalentTo(toPositionNode) && other.toPositionNode.equivalentTo(fromPositionNode)))) {
				return true;
			}
		}
		return false;
	}
	@Override
	public String toString() {
		// Shows the point count when path data exists, or null before it is computed.
		if(p3d == null)
			return "Motion from " + getFromPositionNode() + " to " + getToPositionNode() + " null"; 
		else
			return "Motion from " + getFromPositionNode() + " to " + getToPositionNode() + " nP:" + p3d.length; 
	}
}
