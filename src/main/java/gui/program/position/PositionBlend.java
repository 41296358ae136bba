/*
 * Holds the blend radius of one position node and keeps it within the length of the motions
 * entering and leaving that node. Motions come from the injected MotionData, keyed by the node
 * given to setPositionNode, which must be set before any motion or node lookup. findMaxBlendRadius
 * and blendRadiusIsAllRight weigh the radius against each neighbour's own radius. updateBlends
 * uses them to shrink this node and then each neighbour when the pair no longer fits.
 * getBlendRadius reports the effective radius, forcing zero for stop points and for process moves
 * that lead into ordinary moves.
 */
package gui.program.position;

import com.ur.polyscope.program.nodes.move.PositionNodeType;

import gui.program.Motion;
import gui.program.MotionDefiningNode;
import gui.program.services.MotionData;

import java.util.Collection;
import java.util.Set;

import javax.inject.Inject;

public class PositionBlend {
    /**
     * Default radius until setBlend changes it. getBlendRadius may still report zero or a shared
     * value instead.
     */
    private double blendRadius = 0.05;
    /**
     * While true, setBlendRadiusToMaximumAllowed does nothing, and process moves take their radius
     * from the motion defining node.
     */
    private boolean useSharedBlendParameter = true;
    private PositionNode positionNode;
    private final MotionData motionData;

    @Inject
    public PositionBlend(MotionData motionData) {
        this.motionData = motionData;
    }

    /**
     * Copies radius, shared flag and node reference. The copy points at the same PositionNode and
     * MotionData objects as the source.
     */
    public PositionBlend(PositionBlend positionBlend) {
        this(positionBlend.motionData);

        this.blendRadius = positionBlend.blendRadius;
        this.useSharedBlendParameter = positionBlend.useSharedBlendParameter;
        this.positionNode = positionBlend.positionNode;
    }

    /**
     * Must run before any method that looks up motions or reads positionNode, since those
     * dereference it directly.
     */
    void setPositionNode(PositionNode positionNode) {
        this.positionNode = positionNode;
    }

    private Set<Motion> getPreviousMotions() {
        return motionData.getPreviousMotions(positionNode);
    }

    private Set<Motion> getNextMotions() {
        return motionData.getNextMotions(positionNode);
    }

    boolean isUseSharedBlendParameter() {
        return useSharedBlendParameter;
    }

    void setUseSharedBlendParameter(boolean set) {
        // Only an actual change triggers the clamp, so setting the same value twice leaves the
        // radius untouched.
        if(useSharedBlendParameter != set) {
            useSharedBlendParameter = set;
            setBlendRadiusToMaximumAllowed();
        }
    }

    double getBlend() {
        return blendRadius;
    }

    void setBlend(double b) {
        blendRadius = b;
    }

    /**
     * With no limiting neighbour the maximum stays Double.MAX_VALUE and nothing changes. Example:
     * a maximum of 0.1234 with radius 0.2 truncates to 0.123 and sets 0.122 on the node. A maximum
     * of 0.0005 truncates to 0.0, so the node gets 0.0.
     */
    void setBlendRadiusToMaximumAllowed() {
        if(useSharedBlendParameter) return;
        double maxBlendRadius = findMaxBlendRadius();
        if(!allowAnyBlendToPosition(positionNode)) {
            if(maxBlendRadius< blendRadius) {
                //Bring it down to 3 decimal places, so the number is not too large.
                //Need to keep it within the allowed radius, so reduce it by 1mm as well.
                maxBlendRadius = ((int)(maxBlendRadius*1000)) / 1000d;
                if(maxBlendRadius-.001d>0.0) {
                    positionNode.setBlendRadius(maxBlendRadius-.001d);
                } else {
                    positionNode.setBlendRadius(0.0);
                }
            }
        }
    }

    public double getBlendRadius() {
        // Process moves are handled first. A null motion defining node skips both the process-move
        // branch and the stop-point rule.
        MotionDefiningNode motionDefiningNode = positionNode.getMotionDefiningNode();
        if(motionDefiningNode != null && motionDefiningNode.isProcessMove()) {
            Collection<PositionNode> nextPositionNodes = positionNode.getNextPositionNodes(PositionNode.class);
            // One following node that is not a process move is enough to force zero.
            for (PositionNode nextPositionNode : nextPositionNodes) {
                if(nextPositionNode.getMotionDefiningNode().isNotProcessMove()) { //Blending for interleaved process move should always be 0.0.
                    return 0.0;
                }
            }
            if(isUseSharedBlendParameter()) {
                return motionDefiningNode.getSharedProcessMoveBlendRadius();
            } else {
                return blendRadius;
            }
        } else {
            if(motionDefiningNode != null && positionNode.isStopPoint()) {
                return 0.0; // Stop points do not blend out.
            } else {
                return blendRadius;
            }
        }
    }

    double findMaxBlendRadius() {
        // Starts unbounded and takes the smallest cap over both directions. Example: a 0.3 motion
        // whose neighbour blends 0.1 caps this radius at 0.2.
        double maxBlendRadius = Double.MAX_VALUE;
        Set<Motion> previousMotions = getPreviousMotions();
        for(Motion m : previousMotions) {
            // Skips motions whose endpoints have the same string form, ignoring case, as well as
            // undefined motions.
            if(!m.getFromPositionNode().toString().equalsIgnoreCase(m.getToPositionNode().toString())) {
                if (!m.isUndefined()) {
                    PositionNode p = m.getFromPositionNode();
                    // Variable and relative neighbours impose no cap here.
                    if(!allowAnyBlendToPosition(p)) {
                        maxBlendRadius = Math.min(m.length() - p.getBlendRadius(), maxBlendRadius);
                    }
                }
            }
        }

        Set<Motion> nextMotions = getNextMotions();
        for(Motion m : nextMotions) {
            if(!m.getFromPositionNode().toString().equalsIgnoreCase(m.getToPositionNode().toString())) {
                if(!m.isUndefined()) {
                    PositionNode p = m.getToPositionNode();
                    if(!allowAnyBlendToPosition(p)) {
                        maxBlendRadius = Math.min(m.length() - p.getBlendRadius(), maxBlendRadius);
                    }
                }
            }
        }

        return maxBlendRadius;
    }

    /**
     * This function returns true if the position is one that has free space around it,
     * so the motion can be continuously adjusted to fit the blend.
     *
     * @param p The position to test
     * @return true if this is a position that can fit any blend without worrying about moving too close.
     */
    private boolean allowAnyBlendToPosition(PositionNode p) {
        if(p.getPositionNodeType() == PositionNodeType.VARIABLE || p.getPositionNodeType() == PositionNodeType.RELATIVE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tests the stored field, not the effective value from getBlendRadius.
     */
    boolean isBlendRadiusValid() {
        return blendRadiusIsAllRight(blendRadius);
    }

    /**
     *
     * @param blendRadius the blend radius to check
     * @return true if the input blendRadius does not exceed the motion size
     */
    boolean blendRadiusIsAllRight(double blendRadius) {
        // Fails on the first defined motion that cannot hold both radii. Example: 0.1 here plus
        // 0.15 at the neighbour over a 0.2 motion returns false. Unlike findMaxBlendRadius, this
        // checks every defined motion regardless of neighbour type or endpoint names.
        Set<Motion> previousMotions = getPreviousMotions();
        for(Motion m : previousMotions) {
            if(!m.isUndefined()) {
                PositionNode p = m.getFromPositionNode();
                double possibleRadius = p.getBlendRadius() + blendRadius;
                if (possibleRadius > m.length()) {
                    return false;
                }
            }

        }
        Set<Motion> nextMotions = getNextMotions();
        for(Motion m : nextMotions) {
            if(!m.isUndefined()) {
                PositionNode p = m.getToPositionNode();
                double possibleRadius = p.getBlendRadius() + blendRadius;
                if (possibleRadius > m.length()) {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * This node is clamped before its neighbours. Each neighbour on a defined motion that reports
     * an invalid radius and is not a stop point is then clamped through its own
     * setBlendRadiusToMaximumAllowed.
     */
    void updateBlends() {
        if (!positionNode.isStopPoint()) {
            //For a stop point, the blend radius is always zero so we shouldn't update it.
            if (!isBlendRadiusValid()) {
                setBlendRadiusToMaximumAllowed();
            }
        }

        // Motions are fetched again, not reused, so the neighbour pass sees MotionData's current
        // state.
        Set<Motion> previousMotions = getPreviousMotions();
        if(previousMotions != null) {
        	for(Motion m : previousMotions) {
        		if(!m.isUndefined()) {
        			PositionNode p = m.getFromPositionNode();
        			if(!p.isBlendRadiusValid() && !p.isStopPoint()) {
        				p.setBlendRadiusToMaximumAllowed();
        			}
        		}
        	}
        }

        Set<Motion> nextMotions = getNextMotions();
        if(nextMotions != null) {
        	for(Motion m : nextMotions) {
        		if(!m.isUndefined()) {
        			PositionNode p = m.getToPositionNode();
        			if(!p.isBlendRadiusValid() && !p.isStopPoint()) {
        				p.setBlendRadiusToMaximumAllowed();
        			}
        		}
        	}
        }
    }
}
