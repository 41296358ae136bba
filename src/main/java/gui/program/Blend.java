/*
 * Holds a pair of consecutive motions that meet at a shared position node, and caches the blended
 * path points between them for the visualizer. updateBlendPathData runs a chain of checks that
 * either clear the cache, keep it, store an empty path, or ask the controller through HMC for a
 * path. Equality and hashing ignore the order of the two motions, so a swapped pair counts as the
 * same blend.
 */
package gui.program;

import com.ur.lang.Defense;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.visualizer.programvisualization.VisualizerBlend;
import com.ur.util.logging.Log;
import com.ur.view.hmc.ControllerInterfaceBlend;
import com.ur.view.hmc.ControllerRPC;
import com.ur.view.hmc.HMC;

import gui.program.position.PositionNode;
import gui.program.services.MotionData;

import java.io.Serializable;

import javax.vecmath.Point3d;

public class Blend implements Serializable, VisualizerBlend, ControllerInterfaceBlend {
    private static final long serialVersionUID = 57L; // *** Remember to bump this if you change the serialized representation of the Blend ***

    private final Motion fromMotion;
    private final Motion toMotion;

    /**
     * A null value means nothing is cached, so the next update may compute a path. An empty array
     * means a path was decided to be absent. A filled array holds the path points returned by the
     * controller.
     */
    private Point3d[] pathData = null;

    /**
     * Both motions are passed to Defense.notNull, and the fields stay fixed after construction.
     */
    public Blend(Motion fromMotion, Motion toMotion) {
        Defense.notNull(fromMotion, "fromPositionNode cannot be null");
        Defense.notNull(toMotion, "fromPositionNode cannot be null");
        this.fromMotion = fromMotion;
        this.toMotion = toMotion;
    }

    public void updateBlendPathData(final MotionData motionData) {
        if (fromMotion == null || toMotion == null) {
            Log.error("This should not happen!");
            return;
        }

        // The check compares object identity: the first motion's target must be the very node the
        // second motion starts from.
        if (fromMotion.getToPositionNode() != toMotion.getFromPositionNode()) {
            Log.error("This should not happen either!");
            return;
        }

        if(   fromMotion.getToPositionNode().isUndefined()
           || fromMotion.getFromPositionNode().isUndefined()
           || toMotion.getToPositionNode().isUndefined()
        ){
            clearPathData();
            return;
        }

        // Any node that is not FIXED drops the cached path. The null check leaves an already-null
        // cache as it is.
        if(   fromMotion.getToPositionNode().getPositionNodeType() != PositionNodeType.FIXED
           || fromMotion.getFromPositionNode().getPositionNodeType() != PositionNodeType.FIXED
           || toMotion.getToPositionNode().getPositionNodeType() != PositionNodeType.FIXED
        ){
            if (pathData != null) {
                clearPathData();
            }
            return;
        }

        // When the shared node has more incoming or outgoing motions than
        // Motion.MAX_MOTION_BRANCHES_SHOWING, no path is drawn.
        if(   motionData.getPreviousMotions(fromMotion.getToPositionNode()).size() > Motion.MAX_MOTION_BRANCHES_SHOWING
           || motionData.getNextMotions(toMotion.getFromPositionNode()).size() > Motion.MAX_MOTION_BRANCHES_SHOWING
        ){
            clearPathData();
            return;
        }

        // Circle-defining nodes and nodes whose feature is a variable return here and leave any
        // earlier cache untouched, unlike the checks above, which clear it.
        if(   fromMotion.getToPositionNode().isCircleDefiningNode()
           || toMotion.getFromPositionNode().isCircleDefiningNode()
        ){
            return;
        }

        if(   nodeUsesFeature(fromMotion.getFromPositionNode())
           || nodeUsesFeature(fromMotion.getToPositionNode())
           || nodeUsesFeature(toMotion.getFromPositionNode())
           || nodeUsesFeature(toMotion.getToPositionNode())
        ){
            return;
        }

        // A path that is already cached is reused; it is computed again only after one of the
        // checks above has set it back to null.
        if (pathData != null) {
            return;
        }

        // no blend path for stop points or when blending is off
        if(    toMotion.getFromPositionNode().isStopPoint()
            || !(toMotion.getFromPositionNode().getBlendRadius() > 0)
        ) {
            pathData = new Point3d[0];
            return;
        }

        // if sum of the blend radii are larger than the segment lengths, dont calculate.
        if (    (fromMotion.getFromPositionNode().getBlendRadius() + fromMotion.getToPositionNode().getBlendRadius()) > fromMotion.length()
                || (toMotion.getFromPositionNode().getBlendRadius() + toMotion.getToPositionNode().getBlendRadius()) > toMotion.length()
                ) {
            pathData = new Point3d[0];
            return;
        }

        final ControllerRPC hmc = new HMC();

        // The spacing of 1/1000 is passed to getBlendPath as the distance between the sampled
        // points.
        double pointSpacing = 1.0 / 1000.0;
        pathData = hmc.getBlendPath(this, pointSpacing);
    }

    private boolean nodeUsesFeature(final PositionNode positionNode) {
        return positionNode.getMotionDefiningNode().selectedFeatureIsVariable();
    }

    private void clearPathData(){
        pathData = null;
    }

    public Point3d[] getPathData() {
        return pathData;
    }

    @Override
    public final int hashCode() {
        // The expression equals 18 × (hash(from) + hash(to)). For hashes 1 and 2 it gives 1 + 34 +
        // 2 + 17 = 54 either way round, which keeps it consistent with the order-free equals.
        return     fromMotion.hashCode() + (toMotion.hashCode() * 17)
                + (toMotion.hashCode() + (fromMotion.hashCode() * 17));
    }

    @Override
    public final boolean equals(Object o) {

        if(o == null) return false;

        if (o instanceof Blend) {
            Blend b = (Blend) o;

            // A pair is equal when the motions match in the same order or swapped.
            if ((b.fromMotion.equals(this.fromMotion) && b.toMotion.equals(this.toMotion))
                    || (b.fromMotion.equals(this.toMotion) && b.toMotion.equals(this.fromMotion)))
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    @Override
    public Motion fromMotion() {
        return fromMotion;
    }

    @Override
    public Motion toMotion() {
        return toMotion;
    }
}
