/*
 * Persists waypoint nodes whose positions are MeasuredPosition and adds their base-to-feature
 * transform on top of the base waypoint strategy. Writing emits an optional motion node and then
 * branches on the position node type. A relative waypoint writes its from-position and then falls
 * through to write its own position and feature pose, exactly as a fixed one does. Reading lets
 * the superclass try each child node first, then accepts a G5 "BaseToFeature" node or a G3
 * "poseInFeatureCoordinates" node. Both paths cast to MeasuredWaypointNode, so only nodes of that
 * class may be passed in.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;

import gui.program.EntityFactory;
import gui.program.position.MeasuredPosition;
import gui.program.position.MeasuredWaypointNode;
import gui.program.position.WaypointNode;

import javax.media.j3d.Transform3D;

public class MeasuredWaypointNodeConversionStrategy extends WaypointNodeConversionStrategy {

    private static final String FEATURE_NODE = "BaseToFeature";
    private final String POSE_ATTRIBUTE = "pose";

    MeasuredWaypointNodeConversionStrategy( EntityFactory entityFactory ) {
        super( entityFactory );
    }

    @Override
    Class<? extends Position> getPositionClass() {
        return MeasuredPosition.class;
    }

    @Override
    public void writeToChildNodes( WaypointNode node, PersistWriter writer )
    {
        // The motion node is written only when the waypoint overrides the motion parameters.
        if( nodeHasSpecificMotionParameter( node)) {
            writeMotionNode(node, writer );
        }

        PositionNodeType type = node.getPositionNodeType();
        switch( type ) {
            case RELATIVE:
                writePosition("relativeFromPosition", node.getRelativeFromPosition(), writer);
                // relative waypoints also store their position
            case FIXED:
                // The feature pose is written only when writePosition reports that a position was
                // written, and only if a transform is present.
                if( this.writePosition("position", node.getPositionReferenceClone(), writer )) {
                    Transform3D waypointFeatureToBase = ((MeasuredWaypointNode)node).getBaseToFeatureTransform();
                    if(waypointFeatureToBase != null){
                        // The transform is stored as a Pose6d array under the "pose" attribute;
                        // tryReadFromChildNode checks for that attribute before
                        // handleG5FeaturePose rebuilds the transform.
                        Pose6d featurePose = Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(waypointFeatureToBase);
                        writer.startNode(FEATURE_NODE);
                        writer.addAttribute(POSE_ATTRIBUTE, featurePose.toArray());
                        writer.endNode();
                    }
                }
                break;
                
            case VARIABLE:
                // Variable waypoints store only their variable, with no position and no feature
                // pose.
                writer.writeNodeWithValue("variable", node.getInternalVariable());
                break;                
            case UNDEFINED:
            default:
                break;
        }
    }

    @Override
    public boolean tryReadFromChildNode( WaypointNode node, PersistReader reader )
    {
        // The superclass gets first claim on each child node; only names it rejects are examined
        // here.
        if( !super.tryReadFromChildNode( node, reader )) {
            String nodeName = reader.getNodeName();
            if(EqualsUtil.equals(FEATURE_NODE, nodeName)){
                // A "BaseToFeature" node without a pose attribute is still reported as handled,
                // but it leaves the node's transform unchanged.
                if( reader.hasOneOfAttributes(new String[] {POSE_ATTRIBUTE})) {
                    handleG5FeaturePose(node, reader);
                }
            } else if(EqualsUtil.equals("poseInFeatureCoordinates", nodeName)){
                handleG3FeaturePose(node, reader);
            } else {
                // Returning false hands unrecognised child nodes back to the caller.
                return false;
            }
        }
        return true;
    }

    private void handleG5FeaturePose(WaypointNode node, PersistReader reader) {
        Pose6d pose6d = (Pose6d)reader.convertContainedValue( Pose6d.class );
        ((MeasuredWaypointNode)node).setBaseToFeatureTransform(Pose6dTransformUtils.getTransform3D(pose6d)); 
    }

    private void handleG3FeaturePose(WaypointNode node, PersistReader reader) {
        // The G3 pose is relative to the feature, so the transform is derived from it together
        // with the pose the node holds at this moment; the result therefore depends on that pose
        // already being set.
        Pose6d poseInFeatureCoordinates = (Pose6d)reader.convertContainedValue( Pose6d.class );
        ((MeasuredWaypointNode)node).setBaseToFeatureTransform(WaypointNodeConversionHelper.calculateBaseToFeatureTransformation( node.getPose6d(), poseInFeatureCoordinates));
    }
}
