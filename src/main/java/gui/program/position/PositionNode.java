/*
 * Holds one waypoint of a motion in the program tree: its Position, which of four motion parameter
 * sets applies, its blend radius or stop, its kinematic flags and an optional variable, and it
 * writes its move to the script. Reads of speed, acceleration and the parameter code go through
 * motionParameters, which points at one of individualParameters, optiMoveParameters,
 * timeParameters or sharedParameters. Value setters write into one set, and the selection setters
 * only move that pointer. The motion kind, TCP and shared process blend radius come from the
 * nearest MotionDefiningNode ancestor at call time, so the answers follow where the node sits in
 * the tree. Each @ProgramNodeChange setter runs its body inside ProgramUndoRedoAspect's around
 * advice, and each innermost body ends with textHasChanged. Cloning and undo restore rebuild the
 * parameter sets and the blend so they are bound to the right node.
 */
package gui.program.position;

// The base of the nodes that are a position of a motion (waypoints): the position itself, the motion
// parameters to reach it (shared with the Move node, individual, OptiMove or a time), the blend
// radius or stop, kinematic flags, and the variable a variable waypoint uses. Its setters are woven by
// hand like gui.program.AssignmentNode: the _aroundBody methods are the bodies that the
// PositionNode$AjcClosureN classes call.

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.IPositionChangeListener;
import com.ur.move.Position;
import com.ur.move.PositionReference;
import com.ur.polyscope.internaltcp.domain.TCPReference;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChangeAspect;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Percentage;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.valueobjects.Time;
import com.ur.polyscope.visualizer.programvisualization.VisualizerPositionNode;
import com.ur.view.hmc.ControllerInterfacePositionNode;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.MotionDefiningNode;
import gui.program.MoveChildNode;
import gui.program.OptiMoveNode;

import java.util.Collection;

import javax.inject.Inject;
import javax.vecmath.Point3d;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subclasses decide the node type, how a Position is built from joints and a tool pose, and how
 * setPosition(Position) stores it. Everything else here works on the Position through
 * positionReference.
 */
@SuppressWarnings("serial")
public abstract class PositionNode extends MoveChildNode
        implements OptiMoveNode, VisualizerPositionNode, IPositionChangeListener, ControllerInterfacePositionNode, PositionReference {
    /**
     * The same flags value goes to every linkClosureAndJoinPoint call in this class.
     */
    private static final int CLOSURE_FLAGS = 69648;

    /**
     * Set once by the constructor and transient, so Java serialization leaves it out and a
     * deserialized node holds null here.
     */
    protected final transient VariableLookupService variableLookupService;
    /**
     * The set that every speed and acceleration setter writes to. The other three sets are built
     * around it in initMotionParameters.
     */
    private IndividualMotionParameters individualParameters;
    private IndividualOptiMoveMotionParameters optiMoveParameters;
    private TimeMotionParameters timeParameters;
    /**
     * Built with a supplier of the current MotionDefiningNode, so it reads the ancestor whenever
     * it is asked rather than once.
     */
    private SharedMotionParameters sharedParameters;
    /**
     * Always one of the four set fields by identity, unless setMotionParameters stored another
     * object. rebindSettings finds the selection with == comparisons, so replacing a set object
     * without moving this pointer loses the selection.
     */
    private MotionParameters motionParameters;
    /**
     * A placeholder built with null motion data so the node has a blend before injection.
     * setPositionBlend swaps in the injected instance and keeps the radius.
     */
    private PositionBlend positionBlend = new PositionBlend((gui.program.services.MotionData) null);
    /**
     * While true, getBlendRadius returns 0.0 whatever radius positionBlend holds.
     */
    private boolean stopPoint;
    /**
     * Stays null until a setter stores a position or getPositionReference creates an undefined
     * one. The other position getters return null while it is null and never create one.
     */
    private Position positionReference;
    /**
     * Reported as an internal program entity and replaced by doSubstituteReference. Null means the
     * waypoint uses no variable.
     */
    private Variable internalVariable;
    /** The kinematic flags (configuration) of the position, or -1 when it has none. */
    private int kinematicFlags = -1;

    /**
     * Order matters: individualParameters must hold the given motion before
     * initMotionParameters(null) reads it, and sharedParameters exists only after that call. A new
     * node therefore starts on the shared set.
     */
    protected PositionNode(IndividualMotionParameters motion, VariableLookupService variableLookupService) {
        // Both flags are passed as they stand to ProgramNodeTypeImpl.
        super(new ProgramNodeTypeImpl(true, false));
        this.variableLookupService = variableLookupService;
        this.individualParameters = motion;
        initMotionParameters(null);
        this.motionParameters = sharedParameters;
        // Binds the placeholder blend to this node so its blend checks can reach the waypoint
        // before injection happens.
        positionBlend.setPositionNode(this);
    }

    /** Builds the parameter sets of this node; with a source node they copy its values. */
    private void initMotionParameters(PositionNode source) {
        // Each line reads the source's old field before assigning the same field of this node, so
        // it also works when source is this (the undo restore path). The method references are
        // bound to this node, which is why a clone must rebuild the sets rather than keep the
        // original's.
        individualParameters = new IndividualMotionParameters(source == null ? individualParameters : source.individualParameters,
                this::isCartesianMotion);
        // The OptiMove and time sets wrap the individualParameters just built on the line above.
        // They must come after it, or they would wrap the old set.
        optiMoveParameters = source == null ? new IndividualOptiMoveMotionParameters(individualParameters)
                : new IndividualOptiMoveMotionParameters(source.optiMoveParameters, individualParameters);
        timeParameters = source == null ? new TimeMotionParameters(individualParameters, this::isProcessMoveNode)
                : new TimeMotionParameters(source.timeParameters, individualParameters, this::isProcessMoveNode);
        // Always built fresh, even with a source, because it holds only the ancestor supplier and
        // the individual set.
        sharedParameters = new SharedMotionParameters(this::getMotionDefiningNode, individualParameters);
    }

    /**
     * Called by injection after the constructor has run.
     */
    @Inject
    void setPositionBlend(PositionBlend positionBlend) {
        // The radius is copied from the placeholder before the field is replaced. Swapping these
        // two lines would read the radius from the injected instance itself and lose any value set
        // before injection.
        positionBlend.setBlend(this.positionBlend.getBlend());
        this.positionBlend = positionBlend;
        // Rebinds the injected blend to this node, the same way the constructor binds the
        // placeholder.
        positionBlend.setPositionNode(this);
    }

    public abstract PositionNodeType getPositionNodeType();

    /**
     * Used by the three-argument setPosition and given whatever joint vector and tool pose the
     * caller passes.
     */
    protected abstract Position createPosition(JointPositionVector jointPositionVector, Point3d toolPosition, Point3d toolAxisAngle);

    /** A new, undefined position of the kind this node holds. */
    protected abstract Position createPosition();

    /**
     * Subclasses decide how a position is stored, for example whether it goes through
     * setPositionReference and the undo record.
     */
    public abstract void setPosition(Position position);

    public void setPosition(JointPositionVector jointPositionVector, Point3d toolPosition, Point3d toolAxisAngle) {
        // Builds the position with the subclass factory, then hands it to the subclass setter.
        // This method adds no undo wrapping of its own.
        setPosition(createPosition(jointPositionVector, toolPosition, toolAxisAngle));
    }

    /** Told when setPositionReference replaced the position. */
    void positionUpdated(Position newPosition, Position oldPosition) {
        // Base hook called from the setPositionReference body with the new and the previous
        // position, either of which may be null. Subclasses can override it to react to the
        // change.
        positionHasChanged();
    }

    /** Recomputes the pose of the position in its feature after the feature moved; a plain position has nothing to do. */
    public void recalculatePoseInFeatureSpace() {
    }

    public Pose6d getActualToolPose() {
        // Without a stored position this returns null, because getPose6d does.
        return getPose6d();
    }

    public Pose6d getWaypointPoseInFeatureCoordinates() {
        // Returns the same pose as getActualToolPose here, with no feature transform applied.
        return getPose6d();
    }

    /** Writes what the script needs before the move to this position; a plain position needs nothing. */
    public ScriptWriter generatePreambleScript(ScriptWriter writer) {
        // Returns the writer it was given, so callers can chain calls whether or not anything was
        // written.
        return writer;
    }

    /** The Move (or other motion defining) node this position belongs to, or null. */
    public MotionDefiningNode getMotionDefiningNode() {
        // Walks up the tree on every call, so a detached node, or one outside any motion defining
        // node, gets null.
        return getNearestAncestorOfClass(MotionDefiningNode.class);
    }

    public boolean isProcessMoveNode() {
        MotionDefiningNode motionDefiningNode = getMotionDefiningNode();
        // A node with no motion defining ancestor is not a process move.
        return motionDefiningNode != null && motionDefiningNode.isProcessMove();
    }

    @Override
    public boolean isCartesianMotion() {
        MotionDefiningNode motionDefiningNode = getMotionDefiningNode();
        // A node with no motion defining ancestor counts as Cartesian, the opposite default to
        // isProcessMoveNode.
        return motionDefiningNode == null || motionDefiningNode.isCartesianMotion();
    }

    public TCPReference getTCPReference() {
        MotionDefiningNode motionDefiningNode = getMotionDefiningNode();
        // Null when the node is detached, otherwise whatever the ancestor reports.
        return motionDefiningNode == null ? null : motionDefiningNode.getTcpReference();
    }

    // ---- the position

    public Position getPositionReference() {
        // Only this getter creates a position. Reading it on an empty node therefore leaves a
        // non-null positionReference behind, which changes what the null-checking getters and
        // equivalentTo see afterwards.
        if (positionReference == null) {
            positionReference = createPosition(); // a new node holds an undefined position until one is set
        }
        return positionReference;
    }

    public Position getPositionReferenceClone() {
        // Null rather than a new undefined position when nothing is stored, so a clone of an empty
        // node stays empty.
        return positionReference == null ? null : positionReference.clone();
    }

    public JointPositionVector getJointPositionVector() {
        // Reads the field directly and does not go through getPositionReference, so it does not
        // create a position.
        return positionReference == null ? null : positionReference.getJointPositionVector();
    }

    public JointPositionVector getActualJointPositionVector() {
        return getJointPositionVector();
    }

    public Point3d getToolPosition() {
        return positionReference == null ? null : positionReference.getToolPosition();
    }

    public Point3d getActualToolPosition() {
        return getToolPosition();
    }

    public Point3d getToolAxisAngle() {
        return positionReference == null ? null : positionReference.getToolAxisAngle();
    }

    public Pose6d getPose6d() {
        // Builds a new Pose6d from the tool position and axis angle on every call; callers get a
        // fresh object each time.
        return positionReference == null ? null : new Pose6d(getToolPosition(), getToolAxisAngle());
    }

    /** Tells the motions and the tree that the position moved. */
    public void positionHasChanged() {
        // Both steps run on every position change, whether it comes from setPositionReference
        // through positionUpdated or from the Position's own listener callback.
        positionBlend.updateBlends();
        textHasChanged();
    }

    @Override
    public void positionChanged(Position position) {
        // The listener callback from the position; it ignores which Position fired and refreshes
        // the same way.
        positionHasChanged();
    }

    public boolean hasKinematicFlags() {
        // The field starts at -1. Any negative value means no flags, while 0 counts as having
        // flags.
        return kinematicFlags >= 0;
    }

    public int getKinematicFlags() {
        // Returns the raw value, -1 included, so callers should check hasKinematicFlags first.
        return kinematicFlags;
    }

    public Variable getInternalVariable() {
        return internalVariable;
    }

    // ---- blend

    public boolean isStopPoint() {
        return stopPoint;
    }

    public boolean isUseSharedBlendParameter() {
        return positionBlend.isUseSharedBlendParameter();
    }

    /** The blend radius: none at a stop point, the Move node's shared radius for a shared process move blend. */
    public double getBlendRadius() {
        // A stop point wins over every blend setting: with stopPoint true the result is 0.0 even
        // if positionBlend holds 0.05.
        if (stopPoint) {
            return 0.0;
        }
        // Only when both checks hold is the Move node's shared radius used. getMotionDefiningNode
        // is non-null here because isProcessMoveNode returned true. Example: shared flag on,
        // inside a process move whose shared radius is 0.02, local blend 0.05, so the result is
        // 0.02.
        if (isUseSharedBlendParameter() && isProcessMoveNode()) {
            return getMotionDefiningNode().getSharedProcessMoveBlendRadius();
        }
        // The waypoint's own radius. It is also used when the shared flag is on but the node is
        // not inside a process move.
        return positionBlend.getBlend();
    }

    public boolean hasBlendRadius() {
        // Goes through getBlendRadius, so a stop point, or a shared process radius of 0.0, reports
        // no blend.
        return getBlendRadius() > 0.0;
    }

    public boolean isBlendRadiusValid() {
        return positionBlend.isBlendRadiusValid();
    }

    public double findMaxBlendRadius() {
        return positionBlend.findMaxBlendRadius();
    }

    public void setBlendRadiusToMaximumAllowed() {
        positionBlend.setBlendRadiusToMaximumAllowed();
    }

    // ---- motion parameters

    public MotionParameters getMotionParameters() {
        return motionParameters;
    }

    public boolean isUsingSharedParameters() {
        // Asks the selected set. A set stored through setMotionParameters answers for itself, even
        // when it is none of the four fields.
        return motionParameters.isSharedParameters();
    }

    public boolean isUsingNextMotionTime() {
        return motionParameters.isNextMotionTime();
    }

    @Override
    public boolean isUsingOptiMove() {
        return motionParameters.isOptiMove();
    }

    public Time getNextMotionTime() {
        // Reads timeParameters whichever set is selected, so the stored time survives switching to
        // another set and back.
        return timeParameters.getNextMotionTime();
    }

    @Override
    public Speed getSpeed() {
        return motionParameters.getSpeed();
    }

    @Override
    public double getJointSpeed() {
        return motionParameters.getJointSpeed();
    }

    @Override
    public double getCartesianSpeed() {
        return motionParameters.getCartesianSpeed();
    }

    @Override
    public Acceleration getAcceleration() {
        return motionParameters.getAcceleration();
    }

    @Override
    public double getJointAcceleration() {
        return motionParameters.getJointAcceleration();
    }

    @Override
    public double getCartesianAcceleration() {
        return motionParameters.getCartesianAcceleration();
    }

    @Override
    public Percentage getOptiMoveSpeed() {
        // Reads the OptiMove set even when another set is selected, so the value shown does not
        // show whether it applies.
        return optiMoveParameters.getSpeedPercentage();
    }

    @Override
    public Percentage getOptiMoveAcceleration() {
        return optiMoveParameters.getAccelerationPercentage();
    }

    /** The speed and acceleration arguments of the move command, as ", a=..., v=..." or the time. */
    public String generateMotionParametersCode() {
        // The text comes from whichever set is selected at the moment, so switching sets changes
        // the generated arguments.
        return motionParameters.generateParameters();
    }

    /** Writes the program label and the move to this position, blended unless it is a stop point. */
    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        // The program label is written between scriptBegin and scriptEnd, ahead of the move
        // command.
        scriptBegin(writer);
        writer.writeProgramLabel(this);
        generateMoveCommand(writer, true, false);
        scriptEnd(writer);
        return writer;
    }

    /** Writes the move to this position as a stop, without a blend (stepping through a program). */
    public ScriptWriter generateScriptCodeNoBlend(ScriptWriter writer) {
        // stopPoint is changed directly rather than through setStopPoint, so no undo record is
        // made and no text refresh fires for this temporary change.
        boolean wasStopPoint = stopPoint;
        stopPoint = true;
        try {
            // While this runs, getBlendRadius returns 0.0 and hasBlendRadius returns false.
            return generateScriptCode(writer);
        } finally {
            // The finally puts the old flag back even if script generation throws, so the node
            // never stays a stop point by mistake.
            stopPoint = wasStopPoint;
        }
    }

    /** Whether the other node is the same position reached the same way. */
    public boolean equivalentTo(PositionNode other) {
        // Compares only the node type (by identity), the stored position and the variable, both
        // through Objects.equals. Speeds, blend, stop flag and kinematic flags are not compared.
        // Two nodes of the same type with no stored position and no variable count as equivalent.
        return other != null && getPositionNodeType() == other.getPositionNodeType()
                && java.util.Objects.equals(positionReference, other.positionReference)
                && java.util.Objects.equals(internalVariable, other.internalVariable);
    }

    /** Whether this waypoint is the via point of a circle move: it defines the circle, and the end point after it moves. */
    public boolean isCircleDefiningNode() {
        // True only for the first child (index 0) of a CircleMoveNode parent; the later children
        // are not defining nodes.
        return getParent() instanceof gui.program.CircleMoveNode && getParent().getIndex(this) == 0;
    }

    @Override
    protected void getInternalProgramEntities(Collection<Object> entities) {
        // Adds nothing when no variable is set, and leaves whatever the collection already holds.
        if (internalVariable != null) {
            entities.add(internalVariable);
        }
    }

    @Override
    protected boolean doSubstituteReference(Object original, Object substitute) {
        // Matches by identity, not equals. Returns true only when it actually swapped, and it goes
        // through neither the undo aspect nor textHasChanged.
        if (internalVariable != null && internalVariable == original && substitute instanceof Variable) {
            internalVariable = (Variable) substitute;
            return true;
        }
        return false;
    }

    @Override
    public PositionNode clone() {
        // Whatever the parent class's clone copies, the lines below give the copy its own sets,
        // blend and position.
        PositionNode copy = (PositionNode) super.clone();
        // The copy rebuilds its sets from this node's values and keeps the same selection. The new
        // sets' method references and the new blend point at the copy rather than at this node.
        copy.rebindSettings(this);
        // A deep copy of the position, so moving one waypoint does not move the other; null stays
        // null.
        copy.positionReference = getPositionReferenceClone();
        return copy;
    }

    /** After an undo put back settings taken from a copy, the parameter sets and blend are bound to this node again. */
    @Override
    protected void settingsRestored() {
        // The source is this node itself, which is why rebindSettings reads the selection and
        // blend before it rebuilds anything.
        rebindSettings(this);
    }

    private void rebindSettings(PositionNode source) {
        // The selection must be captured before initMotionParameters replaces the four fields.
        // Afterwards the == comparisons against the source's fields would no longer match when
        // source is this.
        MotionParameters selected = source.motionParameters;
        boolean individual = selected == source.individualParameters;
        boolean optiMove = selected == source.optiMoveParameters;
        boolean time = selected == source.timeParameters;
        PositionBlend blend = source.positionBlend;
        initMotionParameters(source);
        // Maps the old selection onto the new set of the same role. Example: the old
        // motionParameters was the old timeParameters, so time is true and the new timeParameters
        // is selected. Any selection that matches none of the first three, shared included, lands
        // on the new sharedParameters.
        motionParameters = individual ? individualParameters : optiMove ? optiMoveParameters : time ? timeParameters : sharedParameters;
        // A new PositionBlend built from the captured one, then bound to this node, so the blend
        // never points back at the source node.
        positionBlend = new PositionBlend(blend);
        positionBlend.setPositionNode(this);
    }

    @ProgramNodeChange
    public void setUseSharedBlendParameter(boolean useShared) {
        // The pattern used by every setter below: a JoinPoint records this node and the boxed
        // argument, and the closure carries the same values plus the join point. The undo aspect's
        // around advice decides when the static body runs, so the field change happens inside the
        // undo recording.
        JoinPoint joinPoint = Factory.makeJP(setUseSharedBlendParameterJp, this, this, Conversions.booleanObject(useShared));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure1(new Object[] { this, Conversions.booleanObject(useShared), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setUseSharedBlendParameter_aroundBody0(PositionNode node, boolean useShared, JoinPoint point) {
        // Only the shared flag changes. getBlendRadius uses it only inside a process move.
        node.positionBlend.setUseSharedBlendParameter(useShared);
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setBlendRadius(double blendRadius) {
        JoinPoint joinPoint = Factory.makeJP(setBlendRadiusJp, this, this, Conversions.doubleObject(blendRadius));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure3(new Object[] { this, Conversions.doubleObject(blendRadius), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setBlendRadius_aroundBody2(PositionNode node, double blendRadius, JoinPoint point) {
        // Stores the radius as given. The stop flag and the shared flag still decide what
        // getBlendRadius returns.
        node.positionBlend.setBlend(blendRadius);
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setPositionReference(Position position) {
        JoinPoint joinPoint = Factory.makeJP(setPositionReferenceJp, this, this, position);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure5(new Object[] { this, position, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Stores the given object without cloning it, so the caller and the node share the Position
     * afterwards.
     */
    static final void setPositionReference_aroundBody4(PositionNode node, Position position, JoinPoint point) {
        Position oldPosition = node.positionReference;
        node.positionReference = position;
        // The previous position is captured first so the hook receives both the new and the old
        // one.
        node.positionUpdated(position, oldPosition);
        node.textHasChanged();
    }

    @Override
    @ProgramNodeChange
    public void setSpeed(Speed speed) {
        JoinPoint joinPoint = Factory.makeJP(setSpeedJp, this, this, speed);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure7(new Object[] { this, speed, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setSpeed_aroundBody6(PositionNode node, Speed speed, JoinPoint point) {
        // Writes into individualParameters whatever set motionParameters selects, and leaves the
        // selection unchanged.
        node.individualParameters.setSpeed(speed);
        node.textHasChanged();
    }

    @Override
    @ProgramNodeChange
    public void setAcceleration(Acceleration acceleration) {
        JoinPoint joinPoint = Factory.makeJP(setAccelerationJp, this, this, acceleration);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure9(new Object[] { this, acceleration, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setAcceleration_aroundBody8(PositionNode node, Acceleration acceleration, JoinPoint point) {
        // Like setSpeed, it writes only the individual set, with no check of the value.
        node.individualParameters.setAcceleration(acceleration);
        node.textHasChanged();
    }

    @Override
    @ProgramNodeChange
    public void setJointSpeed(double value) {
        JoinPoint joinPoint = Factory.makeJP(setJointSpeedJp, this, this, Conversions.doubleObject(value));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure11(new Object[] { this, Conversions.doubleObject(value), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setJointSpeed_aroundBody10(PositionNode node, double value, JoinPoint point) {
        // Joint speed is stored in the individual set alongside the Cartesian value; neither
        // replaces the other.
        node.individualParameters.setJointSpeed(value);
        node.textHasChanged();
    }

    @Override
    @ProgramNodeChange
    public void setCartesianSpeed(double value) {
        JoinPoint joinPoint = Factory.makeJP(setCartesianSpeedJp, this, this, Conversions.doubleObject(value));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure13(new Object[] { this, Conversions.doubleObject(value), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setCartesianSpeed_aroundBody12(PositionNode node, double value, JoinPoint point) {
        // Stored in the individual set without changing the selection.
        node.individualParameters.setCartesianSpeed(value);
        node.textHasChanged();
    }

    @Override
    @ProgramNodeChange
    public void setJointAcceleration(double value) {
        JoinPoint joinPoint = Factory.makeJP(setJointAccelerationJp, this, this, Conversions.doubleObject(value));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure15(new Object[] { this, Conversions.doubleObject(value), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setJointAcceleration_aroundBody14(PositionNode node, double value, JoinPoint point) {
        // Stored in the individual set without changing the selection.
        node.individualParameters.setJointAcceleration(value);
        node.textHasChanged();
    }

    @Override
    @ProgramNodeChange
    public void setCartesianAcceleration(double value) {
        JoinPoint joinPoint = Factory.makeJP(setCartesianAccelerationJp, this, this, Conversions.doubleObject(value));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure17(new Object[] { this, Conversions.doubleObject(value), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setCartesianAcceleration_aroundBody16(PositionNode node, double value, JoinPoint point) {
        // Stored in the individual set without changing the selection.
        node.individualParameters.setCartesianAcceleration(value);
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setStopPoint(boolean stopPoint) {
        JoinPoint joinPoint = Factory.makeJP(setStopPointJp, this, this, Conversions.booleanObject(stopPoint));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure19(new Object[] { this, Conversions.booleanObject(stopPoint), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setStopPoint_aroundBody18(PositionNode node, boolean stopPoint, JoinPoint point) {
        // The radius in positionBlend is kept, so clearing the stop later brings the old blend
        // back.
        node.stopPoint = stopPoint;
        node.textHasChanged();
    }

    @Override
    @ProgramNodeChange
    public void setUsingOptiMove(boolean usingOptiMove) {
        JoinPoint joinPoint = Factory.makeJP(setUsingOptiMoveJp, this, this, Conversions.booleanObject(usingOptiMove));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure21(new Object[] { this, Conversions.booleanObject(usingOptiMove), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setUsingOptiMove_aroundBody20(PositionNode node, boolean usingOptiMove, JoinPoint point) {
        // Choosing false selects the individual set, not the shared one. Example: a node on shared
        // parameters that turns the option on and then off ends up on individual parameters.
        node.motionParameters = usingOptiMove ? node.optiMoveParameters : node.individualParameters;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setScaledOptiMoveSpeed(Percentage percentage) {
        JoinPoint joinPoint = Factory.makeJP(setScaledOptiMoveSpeedJp, this, this, percentage);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure23(new Object[] { this, percentage, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setScaledOptiMoveSpeed_aroundBody22(PositionNode node, Percentage percentage, JoinPoint point) {
        // Has the same effect as setOptiMoveSpeed, writing the speed percentage of
        // optiMoveParameters. It has its own join point, so the two are recorded as different
        // methods.
        node.optiMoveParameters.setSpeedPercentage(percentage);
        node.textHasChanged();
    }

    @Override
    @ProgramNodeChange
    public void setOptiMoveSpeed(Percentage percentage) {
        JoinPoint joinPoint = Factory.makeJP(setOptiMoveSpeedJp, this, this, percentage);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure25(new Object[] { this, percentage, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setOptiMoveSpeed_aroundBody24(PositionNode node, Percentage percentage, JoinPoint point) {
        // Writes the percentage whether or not the OptiMove set is selected.
        node.optiMoveParameters.setSpeedPercentage(percentage);
        node.textHasChanged();
    }

    @Override
    @ProgramNodeChange
    public void setOptiMoveAcceleration(Percentage percentage) {
        JoinPoint joinPoint = Factory.makeJP(setOptiMoveAccelerationJp, this, this, percentage);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure27(new Object[] { this, percentage, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setOptiMoveAcceleration_aroundBody26(PositionNode node, Percentage percentage, JoinPoint point) {
        // Writes the acceleration percentage whether or not the OptiMove set is selected.
        node.optiMoveParameters.setAccelerationPercentage(percentage);
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setUsingNextMotionTime() {
        JoinPoint joinPoint = Factory.makeJP(setUsingNextMotionTimeJp, this, this);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure29(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setUsingNextMotionTime_aroundBody28(PositionNode node, JoinPoint point) {
        // Only selects the time set; the time value it holds is set by setNextMotionTime.
        node.motionParameters = node.timeParameters;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setNextMotionTime(Time time) {
        JoinPoint joinPoint = Factory.makeJP(setNextMotionTimeJp, this, this, time);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure31(new Object[] { this, time, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setNextMotionTime_aroundBody30(PositionNode node, Time time, JoinPoint point) {
        // Writes the time set whether or not it is selected.
        node.timeParameters.setNextMotionTime(time);
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setUsingSharedParameters() {
        JoinPoint joinPoint = Factory.makeJP(setUsingSharedParametersJp, this, this);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure33(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setUsingSharedParameters_aroundBody32(PositionNode node, JoinPoint point) {
        // Values already in the individual set are kept, so switching back restores them.
        node.motionParameters = node.sharedParameters;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setUsingIndividualParameters() {
        JoinPoint joinPoint = Factory.makeJP(setUsingIndividualParametersJp, this, this);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure35(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setUsingIndividualParameters_aroundBody34(PositionNode node, JoinPoint point) {
        // Selects the individual set; its values are left unchanged.
        node.motionParameters = node.individualParameters;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setMotionParameters(MotionParameters motionParameters) {
        JoinPoint joinPoint = Factory.makeJP(setMotionParametersJp, this, this, motionParameters);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure37(new Object[] { this, motionParameters, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setMotionParameters_aroundBody36(PositionNode node, MotionParameters motionParameters, JoinPoint point) {
        // Stores the given object as it is. If it is none of the four sets, a later clone or undo
        // restore falls back to the shared set.
        node.motionParameters = motionParameters;
        node.textHasChanged();
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setInternalVariable(Variable variable) {
        // Two annotations mean two aspects. The undo aspect is outermost, and its body runs the
        // entities change aspect around the real assignment.
        JoinPoint joinPoint = Factory.makeJP(setInternalVariableJp, this, this, variable);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure41(new Object[] { this, variable, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setInternalVariable_aroundBody40(PositionNode node, Variable variable, JoinPoint point) {
        // Reuses the join point from the outer call, so both aspects see the same call.
        ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure39(new Object[] { node, variable, point }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setInternalVariable_aroundBody38(PositionNode node, Variable variable, JoinPoint point) {
        // The innermost step; it runs only after both aspects have passed control inward.
        node.internalVariable = variable;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setKinematicFlags(int kinematicFlags) {
        JoinPoint joinPoint = Factory.makeJP(setKinematicFlagsJp, this, this, Conversions.intObject(kinematicFlags));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new PositionNode$AjcClosure43(new Object[] { this, Conversions.intObject(kinematicFlags), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setKinematicFlags_aroundBody42(PositionNode node, int kinematicFlags, JoinPoint point) {
        // No range check: any negative value, -1 included, clears the flags as far as
        // hasKinematicFlags is concerned.
        node.kinematicFlags = kinematicFlags;
        node.textHasChanged();
    }

    /*************************************************************************************************
     * AspectJ join point static parts
     *************************************************************************************************/
    private static final JoinPoint.StaticPart setUseSharedBlendParameterJp;
    private static final JoinPoint.StaticPart setBlendRadiusJp;
    private static final JoinPoint.StaticPart setPositionReferenceJp;
    private static final JoinPoint.StaticPart setSpeedJp;
    private static final JoinPoint.StaticPart setAccelerationJp;
    private static final JoinPoint.StaticPart setJointSpeedJp;
    private static final JoinPoint.StaticPart setCartesianSpeedJp;
    private static final JoinPoint.StaticPart setJointAccelerationJp;
    private static final JoinPoint.StaticPart setCartesianAccelerationJp;
    private static final JoinPoint.StaticPart setStopPointJp;
    private static final JoinPoint.StaticPart setUsingOptiMoveJp;
    private static final JoinPoint.StaticPart setScaledOptiMoveSpeedJp;
    private static final JoinPoint.StaticPart setOptiMoveSpeedJp;
    private static final JoinPoint.StaticPart setOptiMoveAccelerationJp;
    private static final JoinPoint.StaticPart setUsingNextMotionTimeJp;
    private static final JoinPoint.StaticPart setNextMotionTimeJp;
    private static final JoinPoint.StaticPart setUsingSharedParametersJp;
    private static final JoinPoint.StaticPart setUsingIndividualParametersJp;
    private static final JoinPoint.StaticPart setMotionParametersJp;
    private static final JoinPoint.StaticPart setInternalVariableJp;
    private static final JoinPoint.StaticPart setKinematicFlagsJp;

    static {
        // Runs when the class loads, before any setter can call Factory.makeJP with these static
        // parts.
        Factory factory = new Factory("PositionNode.java", PositionNode.class);
        // Each signature names the method, the declaring class, the parameter type and name, and a
        // void return. The strings must match the real setter, or the aspects see a wrong
        // signature.
        setUseSharedBlendParameterJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUseSharedBlendParameter", "gui.program.position.PositionNode", "boolean", "useShared", "", "void"), 0);
        setBlendRadiusJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setBlendRadius", "gui.program.position.PositionNode", "double", "blendRadius", "", "void"), 0);
        setPositionReferenceJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPositionReference", "gui.program.position.PositionNode", "com.ur.move.Position", "position", "", "void"), 0);
        setSpeedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setSpeed", "gui.program.position.PositionNode", "com.ur.polyscope.valueobjects.Speed", "speed", "", "void"), 0);
        setAccelerationJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAcceleration", "gui.program.position.PositionNode", "com.ur.polyscope.valueobjects.Acceleration", "acceleration", "", "void"), 0);
        setJointSpeedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setJointSpeed", "gui.program.position.PositionNode", "double", "value", "", "void"), 0);
        setCartesianSpeedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCartesianSpeed", "gui.program.position.PositionNode", "double", "value", "", "void"), 0);
        setJointAccelerationJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setJointAcceleration", "gui.program.position.PositionNode", "double", "value", "", "void"), 0);
        setCartesianAccelerationJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCartesianAcceleration", "gui.program.position.PositionNode", "double", "value", "", "void"), 0);
        setStopPointJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setStopPoint", "gui.program.position.PositionNode", "boolean", "stopPoint", "", "void"), 0);
        setUsingOptiMoveJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUsingOptiMove", "gui.program.position.PositionNode", "boolean", "usingOptiMove", "", "void"), 0);
        setScaledOptiMoveSpeedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setScaledOptiMoveSpeed", "gui.program.position.PositionNode", "com.ur.polyscope.valueobjects.Percentage", "percentage", "", "void"), 0);
        setOptiMoveSpeedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setOptiMoveSpeed", "gui.program.position.PositionNode", "com.ur.polyscope.valueobjects.Percentage", "percentage", "", "void"), 0);
        setOptiMoveAccelerationJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setOptiMoveAcceleration", "gui.program.position.PositionNode", "com.ur.polyscope.valueobjects.Percentage", "percentage", "", "void"), 0);
        setUsingNextMotionTimeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUsingNextMotionTime", "gui.program.position.PositionNode", "", "", "", "void"), 0);
        setNextMotionTimeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setNextMotionTime", "gui.program.position.PositionNode", "com.ur.polyscope.valueobjects.Time", "time", "", "void"), 0);
        setUsingSharedParametersJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUsingSharedParameters", "gui.program.position.PositionNode", "", "", "", "void"), 0);
        setUsingIndividualParametersJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUsingIndividualParameters", "gui.program.position.PositionNode", "", "", "", "void"), 0);
        setMotionParametersJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setMotionParameters", "gui.program.position.PositionNode", "gui.program.position.MotionParameters", "motionParameters", "", "void"), 0);
        setInternalVariableJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setInternalVariable", "gui.program.position.PositionNode", "com.ur.view.variables.core.Variable", "variable", "", "void"), 0);
        // The last static part. A new woven setter needs its own field and a line here, or makeJP
        // receives a null static part.
        setKinematicFlagsJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setKinematicFlags", "gui.program.position.PositionNode", "int", "kinematicFlags", "", "void"), 0);
    }
}
