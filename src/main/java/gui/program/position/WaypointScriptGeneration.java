package gui.program.position;

import com.ur.lang.DecimalFormatFactory;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.util.logging.Log;

import gui.program.AnchoredSequenceNode;
import gui.program.CircleMoveNode;
import gui.program.MotionDefiningNode;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Objects;

import javax.swing.tree.TreeNode;
import javax.vecmath.Point3d;
import javax.vecmath.Tuple3d;

/**
 * Generates script code specific for PositionNode instances. In particular, generates PositionNode specific speed and
 * tool transformation code such as:
 * <prev_node_name>_tag 	= get_target_waypoint()\n
 * <pose> 					= pose_trans(<prev_node_name>_tag,p[0.31,0.32,0.6,0,0,0])\n
 * set_tcp(pose_trans(<tcp>,<feature_pose>))\n
 */
public abstract class WaypointScriptGeneration {

    private static final DecimalFormat df = DecimalFormatFactory.createHalfEvenDecimalFormatWithLocale("#.000000000000", Locale.ENGLISH);
    private static final String ERROR_GENERATING_CIRCLE_MOVE = "ERROR!";

    private final WaypointNode waypointNode;

    /**
     * @param waypointNode WaypointNode which this class generates script code for.
     */
    public WaypointScriptGeneration(WaypointNode waypointNode) {
        this.waypointNode = waypointNode;
    }

    /**
     * Generates code for waypointNode.
     */
    public ScriptWriter waypointNodeToScript(ScriptWriter writer, boolean useBlend, boolean visualizationScript) {
        MotionDefiningNode motionDefiningNode = waypointNode.getMotionDefiningNode();

        if (!visualizationScript) {
            setTCP(writer, motionDefiningNode);
        }

        MotionDefiningNode.MotionType motionType = motionDefiningNode == null ? MotionDefiningNode.MotionType.JOINT_MOVE : motionDefiningNode.getMotionType();

        switch (motionType) {
            case JOINT_MOVE:
                writer.appendLine(generateJointMove(useBlend, visualizationScript));
                break;
            case LINEAR_MOVE:
                writer.appendLine(generateLinearCartesianMove(useBlend, visualizationScript));
                break;
            case PROCESS_MOVE:
                writer.appendLine(generateProcessMove(visualizationScript));
                break;
            default:
                Log.error("MotionType unknown");
                writer.appendLine("MOTION TYPE ERROR");
                break;
        }

        return writer;
    }

    /**
     * Generates the TCP script code for use when moving the robot.
     *
     * @param writer               A script writer.
     * @param motionDefiningNode   MotionDefiningNode whose TCP is to be set.
     */
    protected abstract void setTCP(ScriptWriter writer, MotionDefiningNode motionDefiningNode);

    /**
     * Generates script code for point.
     *
     * @param pos X,Y,Z value in Cartesian space of waypoint.
     * @param rot Rotation values as axis-angle notation.
     */
    protected String generatePose(Tuple3d pos, Tuple3d rot) {
        return "p[" +
                df.format(pos.x) + ", " +
                df.format(pos.y) + ", " +
                df.format(pos.z) + ", " +
                df.format(rot.x) + ", " +
                df.format(rot.y) + ", " +
                df.format(rot.z) + "]";
    }

    private String getMoveLScriptCommand(WaypointNode waypointNode) {
        if (waypointNode.isUsingOptiMove() && !waypointNode.isUsingNextMotionTime()) {
            return "optimovel";
        } else {
            return "movel";
        }
    }

    private String getMoveJScriptCommand(WaypointNode waypointNode) {
        if (waypointNode.isUsingOptiMove() && !waypointNode.isUsingNextMotionTime()) {
            return "optimovej";
        } else {
            return "movej";
        }
    }

    /**
     * Generates script code that produces a linear cartesian move from current position to the position defined by waypointNode.
     *
     * @param visualizationScript Ignores variable names etc to generate the absolute position.
     */
    private String generateLinearCartesianMove(boolean useBlend, boolean visualizationScript) {
        String position;

        if (visualizationScript) {
            JointPositionVector jointPositionVector = waypointNode.getActualJointPositionVector();
            position = jointPositionVector.toString();
        } else {
            position = generateLinearCartesianPositionScript();
        }

        String moveType = getMoveLScriptCommand(waypointNode);

        // Generate the move script command
        if (!waypointNode.isStopPoint() && useBlend && waypointNode.getBlendRadius() > 0.0) {
            return moveType + "(" + position + waypointNode.generateMotionParametersCode() + ", r=" + waypointNode.getBlendRadius() + ")";

        } else {
            return moveType + "(" + position + waypointNode.generateMotionParametersCode() + ")";
        }
    }

    /**
     * Generate script code of a linear move to this PositionNode instance's cartesian position.
     */
    protected abstract String generateLinearCartesianPositionScript();

    private String generateJointMove(boolean useBlend, boolean visualizationScript) {
        String position;

        if (visualizationScript) {
            JointPositionVector jointPositionVector = waypointNode.getActualJointPositionVector();
            position = jointPositionVector.toString();
        } else {
            position = generateJointMoveScript(useBlend);
        }

        String moveType = getMoveJScriptCommand(waypointNode);
        
        // Generate the move script command
        if (!waypointNode.isStopPoint() && useBlend && waypointNode.getBlendRadius() > 0.0) {
            return moveType + "(" + position +  waypointNode.generateMotionParametersCode() + ", r=" + waypointNode.getBlendRadius() + ")";

        } else {
            return moveType + "(" + position + waypointNode.generateMotionParametersCode() + ")";
        }
    }

    /**
     * Generate script code of a joint move to this PositionNode instance's joint position.
     * @param useBlend False for generating non-blending code.
     */
    protected abstract String generateJointMoveScript(boolean useBlend);

    private String generateProcessMove(boolean visualizationScript) {
        boolean isCircleMove = waypointNode.getParent() instanceof CircleMoveNode;

        if (isCircleMove && waypointNode.isCircleDefiningNode()) {
            return "";
        }

        String position;

        if (visualizationScript) {
            Point3d posTo = waypointNode.getToolPosition();
            Point3d rotTo = waypointNode.getToolAxisAngle();
            position = generatePose(posTo, rotTo);
        } else {
            position = generatePoseScriptCode();
        }

        if (isCircleMove) {
            return generateCircleMove(visualizationScript)
                    + position + waypointNode.generateMotionParametersCode() + ", r=" + waypointNode.getBlendRadius() + generateCircleMoveOrientationMode() + ")";
        } else {
            return "movep(" + position + waypointNode.generateMotionParametersCode() + ", r=" + waypointNode.getBlendRadius() + ")";
        }
    }

    private String generateCircleMoveOrientationMode() {
        CircleMoveNode parent = ((CircleMoveNode) waypointNode.getParent());
        return Objects.requireNonNull(parent.getOrientationMode()) == CircleMoveNode.OrientationMode.FIXED ? ", mode=1" : "";
    }

    private String generateCircleMove(boolean visualizationScript) {
        TreeNode parent = waypointNode.getParent();

        if (!(parent instanceof CircleMoveNode)) {
            Log.error("Parent node is not CircleMoveNode!");
            return ERROR_GENERATING_CIRCLE_MOVE;
        }

        if (parent.getChildCount() != 2) {
            Log.error("Parent node does not have two children!");
            return ERROR_GENERATING_CIRCLE_MOVE;
        }

        if (!(parent.getChildAt(0) instanceof WaypointNode)) {
            Log.error("First child of parent is not a WaypointNode!");
            return ERROR_GENERATING_CIRCLE_MOVE;
        }

        if (((WaypointNode) parent.getChildAt(0)).isUndefined()) {
            Log.error("First child of parent is undefined!");
            return ERROR_GENERATING_CIRCLE_MOVE;
        }

        if (parent.getChildAt(1) != waypointNode) {
            Log.error("Was about to construct a movec command but this PositionNode is not the second child of a CircleMoveNode!");
            return ERROR_GENERATING_CIRCLE_MOVE;
        }

        WaypointNode circleDefiningNode = (WaypointNode) parent.getChildAt(0);

        String pose;

        if (visualizationScript) {
            pose = generatePose(circleDefiningNode.getToolPosition(), circleDefiningNode.getToolAxisAngle());
        } else {
            pose = circleDefiningNode.generatePoseScriptCode();
        }

        return "movec(" + pose + ", ";
    }

    /**
     * Appends the definition of featurePose transformed by pose to s.
     *
     * @param s           String builder to which the transformation should be appended.
     * @param featurePose First function parameter, named pose1 in pose_trans().
     * @param pose        Second function parameter, named pose2 in pose_trans().
     */
    protected void appendPoseTransformation(StringBuilder s, String featurePose, String pose) {
        s.append("pose_trans(");
        s.append(featurePose);
        s.append(", ");
        s.append(pose);
        s.append(")");
    }

    /**
     * Generates the code needed for a fixed waypoint.
     *
     * @param writer          A script writer.
     * @param parent          Parent program node.
     * @param poseVarName     Pose variable name.
     * @return script code
     */
    public ScriptWriter generateFixedWaypointCode(ScriptWriter writer, AnchoredSequenceNode parent, String poseVarName) {
        waypointNode.scriptBegin(writer);
        writer.writeProgramLabel(waypointNode);

        String spd = "" + waypointNode.getSpeed().getIn(Speed.Unit.SI);
        String acc = "" + waypointNode.getAcceleration().getIn(Acceleration.Unit.SI);
        
        if (waypointNode == parent.getAnchorWaypointNode()) {

            if (!waypointNode.isStopPoint() && waypointNode.getBlendRadius() > 0.0) {
                writer.movel(poseVarName, acc, spd, waypointNode.getBlendRadius() + "");
            } else {
                writer.movel(poseVarName, acc, spd);
            }

        } else {
            String anchoredWaypointPose = parent.getAnchorWaypointNode().generatePoseScriptCode();
            String fixedWaypointPose = generatePoseScriptCode();
            String poseTransVarName = "pose_trans("
                    + poseVarName
                    + ", pose_trans(pose_inv("
                    + anchoredWaypointPose + "),"
                    + fixedWaypointPose
                    + "))";

            if (!waypointNode.isStopPoint() && waypointNode.getBlendRadius() > 0.0) {
                writer.movel(poseTransVarName, acc, spd, waypointNode.getBlendRadius() + "");
            } else {
                writer.movel(poseTransVarName, acc, spd);
            }
        }

        waypointNode.scriptEnd(writer);

        return writer;
    }

    /**
     * Generates script code for pose to this waypointNode.
     * @return script code
     */
    public abstract String generatePoseScriptCode();
   
}
