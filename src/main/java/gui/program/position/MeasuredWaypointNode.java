/*
 * Represents a waypoint whose positions are MeasuredPosition objects built with the latest
 * kinematics calibration, optionally placed relative to a geometric feature. The "to" position
 * lives in the inherited position reference, beside an optional relative "from" position and a
 * cached base-to-feature transform. Feature-relative poses are found by expressing the stored base
 * pose in the cached feature frame, then placing it in the current feature's frame. A thread-local
 * owner is set only while setPositionFrom(PoseRequest) runs, so other waypoints recalculating on
 * that thread copy the owner's transform. Joint vectors come straight from the stored position
 * when the motion uses joint angles; otherwise they are recomputed from the mapped tool pose and
 * TCP offsets.
 */
package gui.program.position;

import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NamingService;
import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;
import com.ur.move.PositionReference;
import com.ur.move.poseeditor.PoseRequest;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.nodes.move.PositionType;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.robot.configuration.optimove.OptiMoveConfigurationProvider;
import com.ur.polyscope.robot.configuration.tool.ToolConfigurationSettings;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.util.logging.Log;
import com.ur.view.variables.domain.VariableLookupService;

import gui.geom.ToolView;
import gui.program.MotionDefiningNode;
import gui.tools.localization.TranslationLookup;

import javax.inject.Inject;
import javax.media.j3d.Transform3D;
import javax.vecmath.Point3d;

public class MeasuredWaypointNode extends WaypointNode {

    /**
     * Holds the waypoint whose feature transform other waypoints copy while a pose request is
     * applied; it is cleared in a finally block so a stale owner does not carry over to later
     * calls on the same thread.
     */
    private static final ThreadLocal<MeasuredWaypointNode> featureTransformOwner = new ThreadLocal<>();

    /**
     * Each new MeasuredPosition built from explicit values takes the calibration returned by
     * lastProvider().get() at that moment.
     */
    private final Recipe<KinematicsCalibration> calibrationRecipe;
    /**
     * Null means there is no relative start; the relative getters then return an empty joint
     * vector or the origin point instead of null.
     */
    private MeasuredPosition fromPosition;
    /**
     * Feature frame captured by the last recalculation; while null, the stored pose counts as
     * already being in base coordinates. It is assigned by reference, so nodes linked through
     * setPositionReferences share one object.
     */
    private Transform3D baseToFeatureTransform;

    /**
     * Motion parameters are built from the joint and tool default speed and acceleration; an
     * IllegalStateException is thrown if no OptiMove settings are present.
     */
    @Inject
    public MeasuredWaypointNode(final TranslationLookup lookup,
                                final JointConfigurationSettings jointSettings,
                                final VariableLookupService variableLookupService,
                                @Source(KinematicsCalibration.class) final Recipe<KinematicsCalibration> calibrationRecipe,
                                final ToolConfigurationSettings toolSettings,
                                final OptiMoveConfigurationProvider optiMoveConfigurationProvider,
                                final NamingService namingService) {
        this(lookup,
                variableLookupService,
                new IndividualMotionParameters(
                        new IndividualMotionParameters.MotionSpace(jointSettings.getVJointDefault(), jointSettings.getAJointDefault()),
                        new IndividualMotionParameters.MotionSpace(toolSettings.getVToolDefault(), toolSettings.getAToolDefault()),
                        optiMoveConfigurationProvider.getOptiMoveConfigurationSettings().orElseThrow(IllegalStateException::new)),
                calibrationRecipe, namingService);
    }

    public MeasuredWaypointNode(final TranslationLookup translationLookup,
                                final VariableLookupService variableLookupService,
                                final IndividualMotionParameters parameters,
                                @Source(KinematicsCalibration.class) final Recipe<KinematicsCalibration> calibrationRecipe,
                                final NamingService namingService) {
        super(translationLookup, parameters, variableLookupService, namingService);
        this.calibrationRecipe = calibrationRecipe;
    }

    /**
     * Static and thread-scoped; passing null clears the owner for the current thread.
     */
    public static void setFeatureTransformOwner(final MeasuredWaypointNode waypoint) {
        featureTransformOwner.set(waypoint);
    }

    public Transform3D getBaseToFeatureTransform() {
        return baseToFeatureTransform;
    }

    public void setBaseToFeatureTransform(final Transform3D baseToFeatureTransform) {
        this.baseToFeatureTransform = baseToFeatureTransform;
    }

    @Override
    protected MeasuredWaypointScriptGeneration getScriptGenerator() {
        // A new generator bound to this node is created on every call.
        return new MeasuredWaypointScriptGeneration(this);
    }

    @Override
    public Position getRelativeFromPosition() {
        return fromPosition;
    }

    @Override
    public void setRelativeFromPosition(Position position) {
        // The cast restricts from positions to MeasuredPosition or null; any other Position type
        // raises ClassCastException.
        this.fromPosition = (MeasuredPosition) position;
    }

    @Override
    public void setToPosition(final Position pos) {
        // The existing reference object is updated with set() rather than replaced, so every node
        // holding the same reference object gets the change, and textHasChanged fires only when
        // something differs.
        MeasuredPosition position = (MeasuredPosition) pos;
        MeasuredPosition currentPosition = (MeasuredPosition) getPositionReference();
        if (isPositionAndFeatureDifferent(currentPosition, position)) {
            currentPosition.set(position);
            textHasChanged();
        }
    }

    @Override
    public void clonePositionReferences() {
        // Replaces the shared position objects with clones, so later in-place updates through
        // setToPosition no longer reach nodes that were linked to this one.
        setPositionReference(getPositionReference().clone());
        if (getRelativeFromPosition() != null) {
            setRelativeFromPosition(getRelativeFromPosition().clone());
        }
    }

    /*
     * @return approximated distance in meters
     */
    @Override
    public double getDistanceBetweenPoints() {

        JointPositionVector relativeFromJointPositionVector = getRelativeFromJointPositionVector();
        // Returns 0 unless both the from joints and this waypoint are defined; the result is the
        // straight-line distance between the two tool positions.
        if (relativeFromJointPositionVector != null && !relativeFromJointPositionVector.isUndefined() && !isUndefined()) {
            return getRelativeFromToolPosition().distance(getToolPosition());
        }
        return 0.0;
    }

    /*
     * @return approximated angle between points (in Radians)
     */
    @Override
    public double getAngleBetweenPoints() {

        // A null or NaN tool rotation gives 0; the from rotation is not checked, and with no from
        // position it is the origin, so the result is the length of this rotation vector.
        if (toolAxisAngleIsUndefined()) {
            return 0.0;
        }

        // Subtracts the rotation vectors component by component and takes the length, e.g. (0,0,1)
        // minus (0,0,0.5) gives 0.5 rad.
        Point3d p3d = new Point3d(getToolAxisAngle());
        p3d.sub(getRelativeFromToolAxisAngle());

        return p3d.distance(new Point3d());
    }


    /*
     * @return the joint positions of the current from position, or an empty vector if there is none
     */
    @Override
    public JointPositionVector getRelativeFromJointPositionVector() {
        if (fromPosition != null) {
            return fromPosition.getJointPositionVector();
        }
        return new JointPositionVector();
    }


    @Override
    public Point3d getRelativeFromToolPosition() {
        if (fromPosition == null) {
            return new Point3d();
        } else {
            return fromPosition.getToolPosition();
        }
    }

    @Override
    public Point3d getRelativeFromToolAxisAngle() {
        if (fromPosition == null) {
            return new Point3d();
        } else {
            return fromPosition.getToolAxisAngle();
        }
    }


    @Override
    public boolean isLinkedTo(final PositionReference positionReference) {
        // The position references are compared by identity, not equals; only when the other side
        // is also a MeasuredWaypointNode must its from position and feature transform match as
        // well.
        boolean result = getPositionReference() == positionReference.getPositionReference();
        if (positionReference instanceof MeasuredWaypointNode) {
            MeasuredWaypointNode other = (MeasuredWaypointNode) positionReference;
            result &= hasSameFromPosition(other.fromPosition);
            result &= hasSameBaseToFeatureTransform(other);
        }
        return result;
    }

    /**
     * Null-safe equality: two nulls match, exactly one null does not, and otherwise
     * MeasuredPosition.equals decides.
     */
    private boolean hasSameFromPosition(final MeasuredPosition other) {
        if (fromPosition != null && other != null) {
            return fromPosition.equals(other);
        } else if (fromPosition == null && other == null) {
            return true;
        }
        return false;
    }

    /**
     * Same null rules as hasSameFromPosition; when both are present, Transform3D.equals compares
     * the matrix elements exactly.
     */
    private boolean hasSameBaseToFeatureTransform(final MeasuredWaypointNode other) {
        if (baseToFeatureTransform != null && other.baseToFeatureTransform != null) {
            return baseToFeatureTransform.equals(other.baseToFeatureTransform);
        } else if (baseToFeatureTransform == null && other.baseToFeatureTransform == null) {
            return true;
        }
        return false;
    }



    @Override
    public void setPositionReferences(final PositionReference positionReference) {
        // Shares the other node's objects instead of copying them, which is what makes isLinkedTo
        // true afterwards; clonePositionReferences undoes the sharing.
        setPositionReference(positionReference.getPositionReference());
        if (positionReference instanceof MeasuredWaypointNode) {
            MeasuredWaypointNode other = (MeasuredWaypointNode) positionReference;
            fromPosition = other.fromPosition;
            baseToFeatureTransform = other.baseToFeatureTransform;
            setGettingFromPosition(other.isGettingFromPosition());
        }
    }

    @Override
    protected Position createPosition(final JointPositionVector jointPositionVector, final Point3d toolPosition, final Point3d toolAxisAngle) {
        // The calibration is read from the recipe at creation time, so later calibration changes
        // do not alter this position.
        return MeasuredPositionFactory.createMeasuredPosition(
                jointPositionVector, toolPosition, toolAxisAngle, calibrationRecipe.lastProvider().get()
        );
    }

    @Override
    protected MeasuredPosition createPosition() {
        // The empty position receives the recipe itself rather than a single calibration value.
        return new MeasuredPosition(calibrationRecipe);
    }

    @Override
    void positionUpdated(final Position newPosition, final Position oldPosition) {
        // A change event fires if the positions differ or the cached feature transform is out of
        // date.
        if (isPositionAndFeatureDifferent((MeasuredPosition) newPosition, (MeasuredPosition) oldPosition)) {
            positionHasChanged();
        }
    }

    private boolean isPositionAndFeatureDifferent(final MeasuredPosition p1, final MeasuredPosition p2) {
        MotionDefiningNode motionDefiningNode = getMotionDefiningNode();
        // The feature test runs first, so a cached transform that no longer matches the motion
        // node's feature counts as a difference even when the positions are equal. Without a
        // motion node, only the positions are compared, null-safely.
        if (motionDefiningNode != null && !motionDefiningNode.featureTransformEquals(baseToFeatureTransform)) {
            return true;
        }

        return !EqualsUtil.equals(p1, p2);
    }

    public void setPositionFrom(final RobotState robotState) {
        MotionDefiningNode motionDefiningNode = getMotionDefiningNode();
        // When the motion node ignores the TCP, only the target joints are stored; otherwise the
        // robot's current TCP offset is stored as a transform alongside them.
        if (isMotionDefiningNodeIgnoringTcp(motionDefiningNode)) {
            setPosition(new MeasuredPosition(robotState.targetJointPosition, calibrationRecipe.lastProvider().get()));
        } else {
            setPosition(new MeasuredPosition(
                    robotState.targetJointPosition, Pose6dTransformUtils.getTransform3D(robotState.tcpOffset), calibrationRecipe.lastProvider().get())
            );
        }
    }

    public void setPositionFrom(final PoseRequest poseRequest) {
        // While this runs, any waypoint on this thread that recalculates its feature pose takes
        // this node's transform; the finally block clears the owner even if applying the request
        // throws.
        try {
            setFeatureTransformOwner(this);
            internalSetPositionFrom(poseRequest);
        } finally {
            setFeatureTransformOwner(null);
        }
    }

    private void internalSetPositionFrom(final PoseRequest poseRequest) {
        MotionDefiningNode motionDefiningNode = getMotionDefiningNode();
        // With the TCP ignored, the pose is built from target joints only, and the tool pose in
        // the request is not used.
        if (isMotionDefiningNodeIgnoringTcp(motionDefiningNode)) {
            Position p = new MeasuredPosition(
                    poseRequest.getTargetJointPosition(), calibrationRecipe.lastProvider().get()
            );
            setPosition(p);
            return;
        }
        // The tool pose is split into a translation (x, y, z) and a rotation vector (rx, ry, rz)
        // for the three-argument setPosition.
        Pose6d targetToolPose = poseRequest.getTargetToolPose();
        setPosition(poseRequest.getTargetJointPosition(),
                new Point3d(targetToolPose.getX(), targetToolPose.getY(), targetToolPose.getZ()),
                new Point3d(targetToolPose.getRX(), targetToolPose.getRY(), targetToolPose.getRZ())
        );
    }

    @Override
    public JointPositionVector getActualJointPositionVector() {
        Position position = getPositionReference();
        // A missing position yields an empty vector rather than null.
        if (position == null) {
            return new JointPositionVector();
        }
        return getActualJointPositionVector(position);
    }

    public JointPositionVector getActualFromJointPositionVector() {
        Position relativeFromPosition = getRelativeFromPosition();
        if (relativeFromPosition == null) {
            return new JointPositionVector();
        }
        return getActualJointPositionVector(relativeFromPosition);
    }

    private JointPositionVector getActualJointPositionVector(final Position p) {
        // With JOINT_ANGLES the stored joints are returned unchanged; otherwise they are
        // recalculated from the tool pose, with an empty vector if that leaves
        // lastCalculatedJointPosition null.
        if (useFixedJointAngles()) {
            return p.getJointPositionVector();
        }
        updateLastCalculatedJointPosition(p);
        return lastCalculatedJointPosition != null ? lastCalculatedJointPosition : new JointPositionVector();
    }

    @Override
    public Pose6d getActualToolPose() {
        // For Cartesian waypoints, the stored tool pose is mapped into the current feature. For
        // joint-angle waypoints, the pose is derived from the flange pose given by the origin
        // calibration, and null is returned when that pose is unavailable.
        if (!useFixedJointAngles()) {
            return applyRelativeFeatureTransformToToolPose(new Pose6d(getToolPosition(), getToolAxisAngle()));
        }

        final Pose6d flange = ((MeasuredPosition) getPositionReference()).getOuputFlangePoseUsingOriginCalibration();
        if(flange == null) {
            return null;
        }

        final Pose6d tcpOffset = RobotState.getLatestRobotState().tcpOffset;
        // The controller's latest TCP offset is transformed by the flange transform, which gives
        // the TCP pose in base coordinates.
        return Pose6dTransformUtils.getTransformed(tcpOffset, Pose6dTransformUtils.getTransform3D(flange));
    }

    private void updateLastCalculatedJointPosition(final Position p) {
        MotionDefiningNode motionDefiningNode = getMotionDefiningNode();
        // The tool pose is mapped through the feature first, so the joints are solved for the pose
        // the robot will actually reach; the controller offset and the target offset are passed
        // separately to the inherited update.
        Pose6d targetToolPose = applyRelativeFeatureTransformToToolPose(new Pose6d(p.getToolPosition(), p.getToolAxisAngle()));
        Pose6d controllerTCPOffset = RobotState.getLatestRobotState().tcpOffset;
        Pose6d targetTCPOffset = getTargetTcpOffset(motionDefiningNode, controllerTCPOffset);

        updateLastCalculatedJointPosition(
                targetToolPose, controllerTCPOffset, targetTCPOffset
        );
    }

    /**
     * Precedence: ignoring the TCP gives a zero offset, then a TCP configured on the motion node,
     * and otherwise the controller's current offset.
     */
    private Pose6d getTargetTcpOffset(final MotionDefiningNode motionDefiningNode, final Pose6d controllerTCPOffset) {
        if (isMotionDefiningNodeIgnoringTcp(motionDefiningNode)) {
            return new Pose6d();
        } else if (isTcpConfigured(motionDefiningNode)) {
            return new Pose6d(motionDefiningNode.getTcpReference().dereference().getOffsetPose().asArray());
        }
        return controllerTCPOffset;
    }

    /**
     * False when there is no motion defining node.
     */
    private boolean isMotionDefiningNodeIgnoringTcp(final MotionDefiningNode motionDefiningNode) {
        if (motionDefiningNode != null && motionDefiningNode.isIgnoreTCP()) {
            return true;
        }
        return false;
    }

    private boolean isTcpConfigured(final MotionDefiningNode motionDefiningNode) {
        // All three parts must be present: the node, its TCP reference, and a successful
        // dereference of that reference.
        if (motionDefiningNode != null && motionDefiningNode.getTcpReference() != null && motionDefiningNode.getTcpReference().dereference() != null) {
            return true;
        }
        return false;
    }


    @Override
    public void recalculatePoseInFeatureSpace() {
        // In any of these cases the previously cached transform is left as it was.
        if (!containsType(MotionDefiningNode.class) || doesNotHaveDereferencedGeomFeature() || isUndefined()) {
            return;
        }
        MeasuredWaypointNode transformOwner = featureTransformOwner.get();
        // When another waypoint owns the request, it is recalculated first and its transform
        // object is then shared. That call does not recurse further, because inside it the owner
        // equals this and the else branch runs.
        if (transformOwner != null && transformOwner != this) {
            transformOwner.recalculatePoseInFeatureSpace();
            baseToFeatureTransform = transformOwner.getBaseToFeatureTransform();
        } else {
            baseToFeatureTransform = getMotionDefiningNode().getDereferencedGeomFeature().getTransform();
        }
    }

    @Override
    public Pose6d getWaypointPoseInFeatureCoordinates() {
        // Uses the cached transform, not the feature's current one, so the result reflects the
        // frame in which the pose was captured.
        Pose6d poseInBase = new Pose6d(getToolPosition(), getToolAxisAngle());
        Transform3D tFeatureTool = getWaypointInFeatureCoordinates(poseInBase);

        return Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(tFeatureTool);
    }

    private Transform3D getWaypointInFeatureCoordinates(final Pose6d poseInBase) {
        Transform3D tBaseTool = Pose6dTransformUtils.getTransform3D(poseInBase);
        if (baseToFeatureTransform == null) {
            return tBaseTool;
        }

        // compute tFeatureTool
        Transform3D tFeatureTool= new Transform3D();
        Transform3D tFeatureBase = new Transform3D();
        // Computes T_feature_tool = inverse(T_base_feature) * T_base_tool; e.g. a feature
        // translated by (0.1,0,0) and a tool at (0.3,0,0.2) give (0.2,0,0.2).
        tFeatureBase.invert(baseToFeatureTransform);
        tFeatureTool.mul(tFeatureBase, tBaseTool);
        return tFeatureTool;
    }


    @Override
    public boolean isInvalidWaypoint() {
        // RELATIVE needs both a defined from position and defined joints of its own; VARIABLE is
        // delegated to the variable check.
        switch (getPositionNodeType()) {
            case UNDEFINED:
                return true;
            case FIXED:
                return getJointPositionVector() == null || getJointPositionVector().isUndefined();
            case RELATIVE:
                return fromPosition == null || fromPosition.isUndefined() || getJointPositionVector().isUndefined();
            case VARIABLE:
                return isVariableUndefined();
        }
        // Reached only for enum values that have no case above; these are logged and treated as
        // invalid.
        Log.error("WaypointNode.isUndefined() Error: Could not handle type = " + getPositionNodeType());
        return true;
    }


    @Override
    public Point3d getActualToolPosition() {
        // Follows the same branches as getActualToolPose but returns only the translation, or null
        // when the flange pose is unavailable.
        if (!useFixedJointAngles()) {
            final Pose6d pose6d = applyRelativeFeatureTransformToToolPose(
                    new Pose6d(getToolPosition(), getToolAxisAngle()));
            return new Point3d(pose6d.getPos());
        }

        final Pose6d flange = ((MeasuredPosition) getPositionReference()).getOuputFlangePoseUsingOriginCalibration();
        if(flange == null) {
            return null;
        }

        final Pose6d tcpOffset = RobotState.getLatestRobotState().tcpOffset;
        return new Point3d(Pose6dTransformUtils.getTransformed(tcpOffset, Pose6dTransformUtils.getTransform3D(flange)).getPos());
    }

    /**
     * True only when a motion defining node exists and its selected feature is a variable.
     */
    boolean hasFeatureVariableSelected() {
        MotionDefiningNode motionDefiningNode = getMotionDefiningNode();
        if (motionDefiningNode != null && motionDefiningNode.selectedFeatureIsVariable()) {
            return true;
        }
        return false;
    }

    boolean useFeatureForVariableWaypoint() {
        MotionDefiningNode motionDefiningNode = getMotionDefiningNode();
        if (motionDefiningNode != null && motionDefiningNode.selectedFeatureIsVariable()) {
            return true;
        }
        return false;
    }

    boolean useFixedJointAngles() {
        return useFixedJointAngles(getMotionDefiningNode());
    }

    boolean useFixedJointAngles(final MotionDefiningNode motionDefiningNode) {
        // Fixed joint angles apply only when a motion defining node exists and its position type
        // is JOINT_ANGLES.
        if (motionDefiningNode != null && motionDefiningNode.getPositionType() == PositionType.JOINT_ANGLES) {
            return true;
        }
        return false;
    }

    private boolean doesNotHaveDereferencedGeomFeature() {
        MotionDefiningNode motionDefiningNode = getMotionDefiningNode();
        // A missing motion defining node counts as having no dereferenced feature.
        if (motionDefiningNode != null && motionDefiningNode.hasDereferencedGeomFeature()) {
            return false;
        }
        return true;
    }

    private Pose6d applyRelativeFeatureTransformToToolPose(final Pose6d baseToTool) {
        // When base is used as the feature, the pose passes through unchanged.
        if (useBaseAsFeature()) {
            return baseToTool;
        }
        GeomFeature geomFeature = getMotionDefiningNode().getDereferencedGeomFeature();
        return transformPose(baseToTool, geomFeature);
    }

    protected boolean useBaseAsFeature() {
        // Any one of these is enough: an undefined waypoint, a false
        // containsType(MotionDefiningNode.class), no dereferenced feature, or a tool feature used
        // by a fixed joint-move waypoint.
        if (isUndefined() || !containsType(MotionDefiningNode.class) || doesNotHaveDereferencedGeomFeature() || toolFeatureUsedWithFixedWaypoint()) {
            return true;
        }
        return false;
    }

    private boolean toolFeatureUsedWithFixedWaypoint() {
        if (containsType(MotionDefiningNode.class)) {
            MotionDefiningNode motionDefiningNode = getMotionDefiningNode();
            GeomFeature geomFeature = motionDefiningNode.getDereferencedGeomFeature();
            return toolFeatureUsedWithFixedWaypoint(motionDefiningNode, geomFeature);
        }
        return false;
    }

    boolean toolFeatureUsedWithFixedWaypoint(final MotionDefiningNode motionDefiningNode, final GeomFeature geomFeature) {
        boolean isMoveJ = motionDefiningNode.isJointMove();
        boolean isToolFeature = geomFeature instanceof ToolView;
        boolean isUseJointAngles = useFixedJointAngles(motionDefiningNode);
        boolean isWaypointFixed = getPositionNodeType() == PositionNodeType.FIXED;
        // All four conditions must hold: a joint move, a ToolView feature, no fixed joint angles,
        // and a FIXED waypoint; in that case base is used instead of the tool feature.
        if (isMoveJ && isToolFeature && !isUseJointAngles && isWaypointFixed) {
            return true;
        }
        return false;
    }

    protected Pose6d transformPose(final Pose6d baseToTool, final GeomFeature geomFeature) {
        // Continuing the example above, a pose at (0.2,0,0.2) in the cached frame, placed in a
        // feature now at (0.1,0.05,0), lands at (0.3,0.05,0.2), so the waypoint follows the
        // feature's movement.
        Transform3D tBaseNewFeature = geomFeature.getTransform();

        Transform3D tFeatureTool = getWaypointInFeatureCoordinates(baseToTool);

        // create target pose
        Transform3D tFeatureTransformedBaseToTool = new Transform3D();
        tFeatureTransformedBaseToTool.mul(tBaseNewFeature, tFeatureTool);

        return Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(tFeatureTransformedBaseToTool);
    }

    /**
     * Undefined means a null rotation or any NaN component.
     */
    private boolean toolAxisAngleIsUndefined() {
        Point3d toolAxisAngle = getToolAxisAngle();
        if (toolAxisAngle != null && !Double.isNaN(toolAxisAngle.x) &&
                !Double.isNaN(toolAxisAngle.y) && !Double.isNaN(toolAxisAngle.z)) {
            return false;
        }
        return true;
    }

    @Override
    public ScriptWriter generatePreambleScript(ScriptWriter writer) {
        // Delegates to a freshly created MeasuredWaypointScriptGeneration.
        return getScriptGenerator().generatePreambleScript(writer);
    }
}
