/*
 * Holds the motion settings of a program node and exposes them both raw and through accessors that
 * follow the motion type: getSpeed, getAcceleration, setSpeed and setAcceleration choose the
 * Cartesian or the joint pair by isCartesianMotion, and the other pair keeps its value. Each
 * public setter builds a JoinPoint from a static part made in the static block and hands a closure
 * to the around advice of ProgramUndoRedoAspect; the three setters that also bear
 * @ProgramEntitiesChange nest a second closure for ProgramEntitiesChangeAspect inside the first.
 * Every _aroundBody method that writes a field ends with textHasChanged. The feature and TCP
 * references are reported by getInternalProgramEntities and can be swapped by
 * doSubstituteReference.
 */
package gui.program;

// The base of the nodes that define a motion (Move, Direction, Pallet, Seek, ...): the motion type
// (joint, linear, process), the speed and acceleration, the TCP, the feature the positions are given
// in, and OptiMove. Its setters are woven by hand like AssignmentNode: the _aroundBody methods are the
// bodies that the MotionDefiningNode$AjcClosureN classes call.

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.internaltcp.domain.TCPReference;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.nodes.move.PositionType;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChangeAspect;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.polyscope.robot.configuration.optimove.OptiMoveConfigurationProvider;
import com.ur.polyscope.robot.configuration.optimove.OptiMoveConfigurationSettings;
import com.ur.polyscope.robot.configuration.tool.ToolConfigurationSettings;
import com.ur.polyscope.tcp.TCP;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Percentage;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.variables.core.Variable;

import gui.program.services.GeomFeatureVariable;
import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReferenceBase;

import java.util.Collection;

import javax.media.j3d.Transform3D;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The transient service fields are left out of Java serialization, unlike the settings fields
 * below them.
 */
@SuppressWarnings("serial")
public abstract class MotionDefiningNode extends AbstractProgramNode
        implements com.ur.polyscope.program.nodes.MotionDefiningNode, OptiMoveNode, CommandPanelProvider {
    /**
     * Passed unchanged to every linkClosureAndJoinPoint call in this class.
     */
    private static final int CLOSURE_FLAGS = 69648;

    /**
     * Only JOINT_MOVE counts as non-Cartesian: isCartesianMotion is true for LINEAR_MOVE and
     * PROCESS_MOVE, which share the Cartesian speed and acceleration.
     */
    public enum MotionType {
        JOINT_MOVE,
        LINEAR_MOVE,
        PROCESS_MOVE
    }

    /**
     * Supplies the feature reference at construction and the TCP reference in setTcp.
     */
    protected final transient ProgramReferenceService programReferenceService;
    protected final transient JointConfigurationSettings jointConfigurationSettings;
    protected final transient ToolConfigurationSettings toolConfigurationSettings;
    protected final transient OptiMoveConfigurationProvider optiMoveConfigurationProvider;
    /**
     * Kept so that resetToDefaults restores the Cartesian speed the node was built with, which a
     * subclass may pass in place of the tool default.
     */
    private final double defaultCartesianSpeed;

    private MotionType motionType;
    /**
     * Starts as CARTESIAN_POSE whatever the motion type; only setPositionType changes it.
     */
    private PositionType positionType = PositionType.CARTESIAN_POSE;
    /**
     * The joint and Cartesian pairs are stored side by side and never converted into one another:
     * switching the motion type changes which pair getSpeed and getAcceleration read, not their
     * values.
     */
    private double jointSpeed;
    private double jointAcceleration;
    private double cartesianSpeed;
    private double cartesianAcceleration;
    /**
     * May be null; getDereferencedGeomFeature, getInternalProgramEntities and
     * doSubstituteReference all check for that.
     */
    private GeomFeatureReferenceBase featureReference;
    /**
     * With this default and tcpReference null, a new node uses the active TCP and isIgnoreTCP is
     * false.
     */
    private boolean useActiveTCP = true;
    private TCPReference tcpReference;
    /**
     * Set only by setSharedProcessMoveBlendRadius; resetToDefaults leaves it as it is.
     */
    private double sharedProcessMoveBlendRadius;
    /**
     * Off by default; resetToDefaults resets the OptiMove percentages but leaves this switch as it
     * is.
     */
    private boolean usingOptiMove;
    private Percentage optiMoveSpeed;
    private Percentage optiMoveAcceleration;

    /**
     * Delegates with JOINT_MOVE, and that constructor in turn takes the default Cartesian speed
     * from the tool settings.
     */
    protected MotionDefiningNode(ProgramReferenceService programReferenceService, JointConfigurationSettings jointConfigurationSettings,
            ToolConfigurationSettings toolConfigurationSettings, OptiMoveConfigurationProvider optiMoveConfigurationProvider) {
        this(programReferenceService, jointConfigurationSettings, toolConfigurationSettings, optiMoveConfigurationProvider, MotionType.JOINT_MOVE);
    }

    protected MotionDefiningNode(ProgramReferenceService programReferenceService, JointConfigurationSettings jointConfigurationSettings,
            ToolConfigurationSettings toolConfigurationSettings, OptiMoveConfigurationProvider optiMoveConfigurationProvider, MotionType motionType) {
        // The argument order changes here: the full constructor takes the motion type before the
        // tool settings.
        this(programReferenceService, jointConfigurationSettings, optiMoveConfigurationProvider, motionType, toolConfigurationSettings,
                toolConfigurationSettings.getVToolDefault());
    }

    protected MotionDefiningNode(ProgramReferenceService programReferenceService, JointConfigurationSettings jointConfigurationSettings,
            OptiMoveConfigurationProvider optiMoveConfigurationProvider, MotionType motionType,
            ToolConfigurationSettings toolConfigurationSettings, double defaultCartesianSpeed) {
        super(new ProgramNodeTypeImpl(true, true));
        this.programReferenceService = programReferenceService;
        this.jointConfigurationSettings = jointConfigurationSettings;
        this.toolConfigurationSettings = toolConfigurationSettings;
        this.optiMoveConfigurationProvider = optiMoveConfigurationProvider;
        this.defaultCartesianSpeed = defaultCartesianSpeed;
        this.motionType = motionType;
        // Joint values come from the joint settings and the Cartesian acceleration from the tool
        // settings, copied once; later changes to those settings reach the node only through
        // resetToDefaults.
        this.jointSpeed = jointConfigurationSettings.getVJointDefault();
        this.jointAcceleration = jointConfigurationSettings.getAJointDefault();
        this.cartesianSpeed = defaultCartesianSpeed;
        this.cartesianAcceleration = toolConfigurationSettings.getAToolDefault();
        // Both calls read optiMoveConfigurationProvider, so that field must be assigned before
        // them, as it is above.
        this.optiMoveSpeed = defaultOptiMoveSpeed();
        this.optiMoveAcceleration = defaultOptiMoveAcceleration();
        // Fetched by key at every construction; the reference can still resolve to nothing, in
        // which case hasDereferencedGeomFeature is false.
        this.featureReference = programReferenceService.getGeomFeatureReference("Joint_0_name"); // Base, as a Force node starts
    }

    /**
     * Reads the OptiMove settings on each call; when the provider yields none, the result is
     * Percentage.from(0.5).
     */
    private Percentage defaultOptiMoveSpeed() {
        return Percentage.from(optiMoveConfigurationProvider.getOptiMoveConfigurationSettings()
                .map(OptiMoveConfigurationSettings::getSpeedPercentageDefault).orElse(0.5));
    }

    /**
     * Same fallback as the speed: without settings, Percentage.from(0.5).
     */
    private Percentage defaultOptiMoveAcceleration() {
        return Percentage.from(optiMoveConfigurationProvider.getOptiMoveConfigurationSettings()
                .map(OptiMoveConfigurationSettings::getAccelerationPercentageDefault).orElse(0.5));
    }

    public MotionType getMotionType() {
        return motionType;
    }

    public boolean isJointMove() {
        return motionType == MotionType.JOINT_MOVE;
    }

    public boolean isLinearMove() {
        return motionType == MotionType.LINEAR_MOVE;
    }

    public boolean isProcessMove() {
        return motionType == MotionType.PROCESS_MOVE;
    }

    public boolean isNotProcessMove() {
        return !isProcessMove();
    }

    /**
     * Example: for PROCESS_MOVE this is true, so getSpeed returns cartesianSpeed.
     */
    @Override
    public boolean isCartesianMotion() {
        return motionType != MotionType.JOINT_MOVE;
    }

    public PositionType getPositionType() {
        return positionType;
    }

    @Override
    public Speed getSpeed() {
        // Example: with cartesianSpeed 0.25 and jointSpeed 1.05, a linear move gives Speed 0.25 in
        // SI and a joint move gives 1.05.
        return Speed.from(isCartesianMotion() ? cartesianSpeed : jointSpeed, Speed.Unit.SI);
    }

    @Override
    public Acceleration getAcceleration() {
        return Acceleration.from(isCartesianMotion() ? cartesianAcceleration : jointAcceleration, Acceleration.Unit.SI);
    }

    @Override
    public void setAcceleration(Acceleration acceleration) {
        // setAcceleration carries no @ProgramNodeChange itself; the change passes through the
        // advice of the setter it calls. Example: in a linear move, 1.2 in SI goes to
        // cartesianAcceleration and jointAcceleration stays as it was.
        if (isCartesianMotion()) {
            setCartesianAcceleration(acceleration.getIn(Acceleration.Unit.SI));
        } else {
            setJointAcceleration(acceleration.getIn(Acceleration.Unit.SI));
        }
    }

    /**
     * Raw getters read the stored field whatever the motion type, unlike getSpeed and
     * getAcceleration.
     */
    @Override
    public double getJointSpeed() {
        return jointSpeed;
    }

    @Override
    public double getCartesianSpeed() {
        return cartesianSpeed;
    }

    @Override
    public double getJointAcceleration() {
        return jointAcceleration;
    }

    @Override
    public double getCartesianAcceleration() {
        return cartesianAcceleration;
    }

    public GeomFeatureReferenceBase getFeatureReference() {
        return featureReference;
    }

    public GeomFeature getDereferencedGeomFeature() {
        // Null both when no reference is set and when the reference resolves to nothing.
        return featureReference == null ? null : featureReference.dereference();
    }

    public boolean hasDereferencedGeomFeature() {
        return getDereferencedGeomFeature() != null;
    }

    public boolean selectedFeatureIsVariable() {
        // A feature variable is itself a reference, so an instanceof test on the reference decides
        // this.
        return featureReference instanceof GeomFeatureVariable;
    }

    /** The feature variable the positions are given in, or null when the feature is fixed. */
    public Variable getFeatureVariable() {
        return selectedFeatureIsVariable() ? (Variable) featureReference : null;
    }

    public boolean featureTransformEquals(Transform3D transform) {
        GeomFeature feature = getDereferencedGeomFeature();
        // False when no feature resolves, so a missing feature never equals any transform.
        return feature != null && feature.getTransform().equals(transform);
    }

    public boolean isUseActiveTCP() {
        return useActiveTCP;
    }

    public TCPReference getTcpReference() {
        return tcpReference;
    }

    public DomainComponent getTcp() {
        // Null when no reference is set; otherwise whatever the reference resolves to, cast to
        // DomainComponent.
        return tcpReference == null ? null : (DomainComponent) tcpReference.dereference();
    }

    /** True when the move uses neither the active TCP nor a chosen one, but the tool flange. */
    public boolean isIgnoreTCP() {
        // Example: setTcp with a component that isn't a TCP leaves useActiveTCP false and
        // tcpReference null, so this becomes true; setUseActiveTCP(true) makes it false again
        // whatever the reference.
        return !useActiveTCP && (tcpReference == null || tcpReference.dereference() == null);
    }

    public double getSharedProcessMoveBlendRadius() {
        return sharedProcessMoveBlendRadius;
    }

    @Override
    public boolean isUsingOptiMove() {
        return usingOptiMove;
    }

    @Override
    public Percentage getOptiMoveSpeed() {
        return optiMoveSpeed;
    }

    @Override
    public Percentage getOptiMoveAcceleration() {
        return optiMoveAcceleration;
    }

    @Override
    protected void getInternalProgramEntities(Collection<Object> entities) {
        // Feature reference first, then TCP reference; null ones are skipped, so the collection
        // gains zero, one or two entries.
        if (featureReference != null) {
            entities.add(featureReference);
        }
        if (tcpReference != null) {
            entities.add(tcpReference);
        }
    }

    /**
     * Matches by identity, not equals; a substitute of the wrong type is ignored, and if both
     * fields hold the original, both may be replaced. Returns whether anything changed, and calls
     * no textHasChanged.
     */
    @Override
    protected boolean doSubstituteReference(Object original, Object substitute) {
        boolean result = false;
        if (featureReference != null && featureReference == original && substitute instanceof GeomFeatureReferenceBase) {
            featureReference = (GeomFeatureReferenceBase) substitute;
            result = true;
        }
        if (tcpReference != null && tcpReference == original && substitute instanceof TCPReference) {
            tcpReference = (TCPReference) substitute;
            result = true;
        }
        return result;
    }

    @ProgramNodeChange
    public void resetToDefaults() {
        // makeJP takes the static part, this as the executing object, this as the target, and then
        // the method's arguments.
        JoinPoint joinPoint = Factory.makeJP(resetToDefaultsJp, this, this);
        // The body runs only if and when the advice proceeds; the closure's array carries the
        // target, the arguments and the join point in the order the body method takes them.
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure1(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Resets speeds, accelerations and OptiMove percentages by writing the fields directly, so the
     * whole reset passes through the advice once; motion type, position type, feature, TCP, blend
     * radius and the OptiMove switch keep their values.
     */
    static final void resetToDefaults_aroundBody0(MotionDefiningNode node, JoinPoint point) {
        node.jointSpeed = node.jointConfigurationSettings.getVJointDefault();
        node.jointAcceleration = node.jointConfigurationSettings.getAJointDefault();
        node.cartesianSpeed = node.defaultCartesianSpeed;
        node.cartesianAcceleration = node.toolConfigurationSettings.getAToolDefault();
        // Recomputed now, so a reset picks up OptiMove settings that changed since construction.
        node.optiMoveSpeed = node.defaultOptiMoveSpeed();
        node.optiMoveAcceleration = node.defaultOptiMoveAcceleration();
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setMotionType(MotionType motionType) {
        JoinPoint joinPoint = Factory.makeJP(setMotionTypeJp, this, this, motionType);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure3(new Object[] { this, motionType, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setMotionType_aroundBody2(MotionDefiningNode node, MotionType motionType, JoinPoint point) {
        // No conversion happens: the stored speeds and accelerations stay, only which pair the
        // motion-aware accessors read changes.
        node.motionType = motionType;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setPositionType(PositionType positionType) {
        JoinPoint joinPoint = Factory.makeJP(setPositionTypeJp, this, this, positionType);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure5(new Object[] { this, positionType, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setPositionType_aroundBody4(MotionDefiningNode node, PositionType positionType, JoinPoint point) {
        // Independent of motionType; the two can be set in any order.
        node.positionType = positionType;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setSpeed(Speed speed) {
        JoinPoint joinPoint = Factory.makeJP(setSpeedJp, this, this, speed);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure7(new Object[] { this, speed, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * The SI value goes to setCartesianSpeed or setJointSpeed by the current motion type, so one
     * setSpeed call passes through three advised executions: setSpeed, the chosen setter and its
     * setActual setter.
     */
    static final void setSpeed_aroundBody6(MotionDefiningNode node, Speed speed, JoinPoint point) {
        if (node.isCartesianMotion()) {
            node.setCartesianSpeed(speed.getIn(Speed.Unit.SI));
        } else {
            node.setJointSpeed(speed.getIn(Speed.Unit.SI));
        }
    }

    @ProgramNodeChange
    public void setJointSpeed(double value) {
        // The primitive is boxed with Conversions.doubleObject twice, once for the join point and
        // once for the closure's array.
        JoinPoint joinPoint = Factory.makeJP(setJointSpeedJp, this, this, Conversions.doubleObject(value));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure9(new Object[] { this, Conversions.doubleObject(value), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Only forwards, so the assignment happens in a second advised execution, setActualJointSpeed.
     */
    static final void setJointSpeed_aroundBody8(MotionDefiningNode node, double value, JoinPoint point) {
        node.setActualJointSpeed(value);
    }

    @ProgramNodeChange
    public void setActualJointSpeed(double value) {
        JoinPoint joinPoint = Factory.makeJP(setActualJointSpeedJp, this, this, Conversions.doubleObject(value));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure11(new Object[] { this, Conversions.doubleObject(value), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setActualJointSpeed_aroundBody10(MotionDefiningNode node, double value, JoinPoint point) {
        // Any double is stored as given.
        node.jointSpeed = value;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setCartesianSpeed(double value) {
        JoinPoint joinPoint = Factory.makeJP(setCartesianSpeedJp, this, this, Conversions.doubleObject(value));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure13(new Object[] { this, Conversions.doubleObject(value), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Forwards to setActualCartesianSpeed, the second advised execution of this change.
     */
    static final void setCartesianSpeed_aroundBody12(MotionDefiningNode node, double value, JoinPoint point) {
        node.setActualCartesianSpeed(value);
    }

    @ProgramNodeChange
    public void setActualCartesianSpeed(double value) {
        JoinPoint joinPoint = Factory.makeJP(setActualCartesianSpeedJp, this, this, Conversions.doubleObject(value));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure15(new Object[] { this, Conversions.doubleObject(value), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setActualCartesianSpeed_aroundBody14(MotionDefiningNode node, double value, JoinPoint point) {
        // Changes only the Cartesian speed, which linear and process moves share.
        node.cartesianSpeed = value;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setJointAcceleration(double value) {
        JoinPoint joinPoint = Factory.makeJP(setJointAccelerationJp, this, this, Conversions.doubleObject(value));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure17(new Object[] { this, Conversions.doubleObject(value), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setJointAcceleration_aroundBody16(MotionDefiningNode node, double value, JoinPoint point) {
        // Forwards to setActualJointAcceleration, so the assignment is a second advised execution.
        node.setActualJointAcceleration(value);
    }

    @ProgramNodeChange
    public void setActualJointAcceleration(double value) {
        JoinPoint joinPoint = Factory.makeJP(setActualJointAccelerationJp, this, this, Conversions.doubleObject(value));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure19(new Object[] { this, Conversions.doubleObject(value), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setActualJointAcceleration_aroundBody18(MotionDefiningNode node, double value, JoinPoint point) {
        node.jointAcceleration = value;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setCartesianAcceleration(double value) {
        JoinPoint joinPoint = Factory.makeJP(setCartesianAccelerationJp, this, this, Conversions.doubleObject(value));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure21(new Object[] { this, Conversions.doubleObject(value), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setCartesianAcceleration_aroundBody20(MotionDefiningNode node, double value, JoinPoint point) {
        // Forwards to setActualCartesianAcceleration, so the assignment is a second advised
        // execution.
        node.setActualCartesianAcceleration(value);
    }

    @ProgramNodeChange
    public void setActualCartesianAcceleration(double value) {
        JoinPoint joinPoint = Factory.makeJP(setActualCartesianAccelerationJp, this, this, Conversions.doubleObject(value));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure23(new Object[] { this, Conversions.doubleObject(value), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setActualCartesianAcceleration_aroundBody22(MotionDefiningNode node, double value, JoinPoint point) {
        // Changes only the Cartesian acceleration, which linear and process moves share.
        node.cartesianAcceleration = value;
        node.textHasChanged();
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setFeatureReference(GeomFeatureReferenceBase featureReference) {
        JoinPoint joinPoint = Factory.makeJP(setFeatureReferenceJp, this, this, featureReference);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure27(new Object[] { this, featureReference, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * ProgramUndoRedoAspect's advice runs outermost and wraps the advice of
     * ProgramEntitiesChangeAspect, which in turn wraps the assignment in
     * setFeatureReference_aroundBody24.
     */
    static final void setFeatureReference_aroundBody26(MotionDefiningNode node, GeomFeatureReferenceBase featureReference, JoinPoint point) {
        // The same join point goes on to the inner closure, so both advices see one execution of
        // setFeatureReference.
        ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure25(new Object[] { node, featureReference, point }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Runs only when both advices proceed; a null reference is accepted and leaves the feature
     * unset.
     */
    static final void setFeatureReference_aroundBody24(MotionDefiningNode node, GeomFeatureReferenceBase featureReference, JoinPoint point) {
        node.featureReference = featureReference;
        node.textHasChanged();
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setUseActiveTCP(boolean useActiveTCP) {
        JoinPoint joinPoint = Factory.makeJP(setUseActiveTCPJp, this, this, Conversions.booleanObject(useActiveTCP));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure31(new Object[] { this, Conversions.booleanObject(useActiveTCP), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setUseActiveTCP_aroundBody30(MotionDefiningNode node, boolean useActiveTCP, JoinPoint point) {
        // Same two-level nesting as setFeatureReference: undo/redo advice outside, entities-change
        // advice inside.
        ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure29(new Object[] { node, Conversions.booleanObject(useActiveTCP), point }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setUseActiveTCP_aroundBody28(MotionDefiningNode node, boolean useActiveTCP, JoinPoint point) {
        // Only the switch changes; tcpReference is kept, so turning the active TCP off again falls
        // back to the chosen TCP if it still resolves.
        node.useActiveTCP = useActiveTCP;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setTcp(DomainComponent tcp) {
        JoinPoint joinPoint = Factory.makeJP(setTcpJp, this, this, tcp);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure33(new Object[] { this, tcp, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setTcp_aroundBody32(MotionDefiningNode node, DomainComponent tcp, JoinPoint point) {
        // Choosing a TCP always turns the active TCP off, even when the component is not a TCP and
        // the reference ends up null, in which case isIgnoreTCP becomes true.
        node.useActiveTCP = false;
        // Only a TCP gets a reference from the service; any other component, or null, clears the
        // reference.
        node.tcpReference = tcp instanceof TCP ? node.programReferenceService.getTCPReference((TCP) tcp) : null;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setTCPSettings(TCPReference tcpReference, boolean useActiveTCP) {
        JoinPoint joinPoint = Factory.makeJP(setTCPSettingsJp, this, this, tcpReference, Conversions.booleanObject(useActiveTCP));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure35(new Object[] { this, tcpReference, Conversions.booleanObject(useActiveTCP), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setTCPSettings_aroundBody34(MotionDefiningNode node, TCPReference tcpReference, boolean useActiveTCP, JoinPoint point) {
        // Sets both TCP fields in one advised execution, so they change together; the reference is
        // stored as given, with no lookup through the service.
        node.tcpReference = tcpReference;
        node.useActiveTCP = useActiveTCP;
        node.textHasChanged();
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setTcpReference(TCPReference tcpReference) {
        JoinPoint joinPoint = Factory.makeJP(setTcpReferenceJp, this, this, tcpReference);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure39(new Object[] { this, tcpReference, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setTcpReference_aroundBody38(MotionDefiningNode node, TCPReference tcpReference, JoinPoint point) {
        // Same two-level nesting as setFeatureReference: undo/redo advice outside, entities-change
        // advice inside.
        ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure37(new Object[] { node, tcpReference, point }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setTcpReference_aroundBody36(MotionDefiningNode node, TCPReference tcpReference, JoinPoint point) {
        // Leaves useActiveTCP as it is, so while it is true the stored reference has no effect on
        // isIgnoreTCP.
        node.tcpReference = tcpReference;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setSharedProcessMoveBlendRadius(double value) {
        JoinPoint joinPoint = Factory.makeJP(setSharedProcessMoveBlendRadiusJp, this, this, Conversions.doubleObject(value));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure41(new Object[] { this, Conversions.doubleObject(value), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setSharedProcessMoveBlendRadius_aroundBody40(MotionDefiningNode node, double value, JoinPoint point) {
        // Any double is stored as given.
        node.sharedProcessMoveBlendRadius = value;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setUsingOptiMove(boolean usingOptiMove) {
        JoinPoint joinPoint = Factory.makeJP(setUsingOptiMoveJp, this, this, Conversions.booleanObject(usingOptiMove));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure43(new Object[] { this, Conversions.booleanObject(usingOptiMove), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setUsingOptiMove_aroundBody42(MotionDefiningNode node, boolean usingOptiMove, JoinPoint point) {
        // Only the switch changes; the stored OptiMove percentages stay as they were.
        node.usingOptiMove = usingOptiMove;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setScaledOptiMoveSpeed(Percentage percentage) {
        JoinPoint joinPoint = Factory.makeJP(setScaledOptiMoveSpeedJp, this, this, percentage);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure45(new Object[] { this, percentage, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setScaledOptiMoveSpeed_aroundBody44(MotionDefiningNode node, Percentage percentage, JoinPoint point) {
        // Passes the percentage on unchanged, so one call runs three advised executions: this one,
        // setOptiMoveSpeed and setActualOptiMoveSpeed.
        node.setOptiMoveSpeed(percentage);
    }

    @ProgramNodeChange
    public void setOptiMoveSpeed(Percentage percentage) {
        JoinPoint joinPoint = Factory.makeJP(setOptiMoveSpeedJp, this, this, percentage);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure47(new Object[] { this, percentage, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setOptiMoveSpeed_aroundBody46(MotionDefiningNode node, Percentage percentage, JoinPoint point) {
        // Forwards to setActualOptiMoveSpeed, the execution that writes the field.
        node.setActualOptiMoveSpeed(percentage);
    }

    @ProgramNodeChange
    public void setOptiMoveAcceleration(Percentage percentage) {
        JoinPoint joinPoint = Factory.makeJP(setOptiMoveAccelerationJp, this, this, percentage);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure49(new Object[] { this, percentage, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setOptiMoveAcceleration_aroundBody48(MotionDefiningNode node, Percentage percentage, JoinPoint point) {
        // Forwards to setActualOptiMoveAcceleration, the execution that writes the field.
        node.setActualOptiMoveAcceleration(percentage);
    }

    @ProgramNodeChange
    public void setActualOptiMoveSpeed(Percentage percentage) {
        JoinPoint joinPoint = Factory.makeJP(setActualOptiMoveSpeedJp, this, this, percentage);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure51(new Object[] { this, percentage, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setActualOptiMoveSpeed_aroundBody50(MotionDefiningNode node, Percentage percentage, JoinPoint point) {
        // Stores the given Percentage object; a null argument would be stored too.
        node.optiMoveSpeed = percentage;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setActualOptiMoveAcceleration(Percentage percentage) {
        JoinPoint joinPoint = Factory.makeJP(setActualOptiMoveAccelerationJp, this, this, percentage);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new MotionDefiningNode$AjcClosure53(new Object[] { this, percentage, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setActualOptiMoveAcceleration_aroundBody52(MotionDefiningNode node, Percentage percentage, JoinPoint point) {
        // Stores the given Percentage object; a null argument would be stored too.
        node.optiMoveAcceleration = percentage;
        node.textHasChanged();
    }

    /*************************************************************************************************
     * AspectJ join point static parts
     *************************************************************************************************/
    private static final JoinPoint.StaticPart resetToDefaultsJp;
    /**
     * One static part per advised method, built once in the static block and shared by every join
     * point that method makes.
     */
    private static final JoinPoint.StaticPart setMotionTypeJp;
    private static final JoinPoint.StaticPart setPositionTypeJp;
    private static final JoinPoint.StaticPart setSpeedJp;
    private static final JoinPoint.StaticPart setJointSpeedJp;
    private static final JoinPoint.StaticPart setActualJointSpeedJp;
    private static final JoinPoint.StaticPart setCartesianSpeedJp;
    private static final JoinPoint.StaticPart setActualCartesianSpeedJp;
    private static final JoinPoint.StaticPart setJointAccelerationJp;
    private static final JoinPoint.StaticPart setActualJointAccelerationJp;
    private static final JoinPoint.StaticPart setCartesianAccelerationJp;
    private static final JoinPoint.StaticPart setActualCartesianAccelerationJp;
    private static final JoinPoint.StaticPart setFeatureReferenceJp;
    private static final JoinPoint.StaticPart setUseActiveTCPJp;
    private static final JoinPoint.StaticPart setTcpJp;
    private static final JoinPoint.StaticPart setTCPSettingsJp;
    private static final JoinPoint.StaticPart setTcpReferenceJp;
    private static final JoinPoint.StaticPart setSharedProcessMoveBlendRadiusJp;
    private static final JoinPoint.StaticPart setUsingOptiMoveJp;
    private static final JoinPoint.StaticPart setScaledOptiMoveSpeedJp;
    private static final JoinPoint.StaticPart setOptiMoveSpeedJp;
    private static final JoinPoint.StaticPart setOptiMoveAccelerationJp;
    private static final JoinPoint.StaticPart setActualOptiMoveSpeedJp;
    private static final JoinPoint.StaticPart setActualOptiMoveAccelerationJp;

    static {
        // The Factory ties each static part to this source name and class; each of the final
        // fields above is assigned exactly once below.
        Factory factory = new Factory("MotionDefiningNode.java", MotionDefiningNode.class);
        // Each signature gives, as strings, modifiers, method name, declaring type, parameter
        // types, parameter names, exception types and return type; renaming a method, a parameter
        // or a type needs the matching string changed here.
        resetToDefaultsJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "resetToDefaults", "gui.program.MotionDefiningNode", "", "", "", "void"), 0);
        setMotionTypeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setMotionType", "gui.program.MotionDefiningNode", "gui.program.MotionDefiningNode$MotionType", "motionType", "", "void"), 0);
        setPositionTypeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPositionType", "gui.program.MotionDefiningNode", "com.ur.polyscope.program.nodes.move.PositionType", "positionType", "", "void"), 0);
        setSpeedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setSpeed", "gui.program.MotionDefiningNode", "com.ur.polyscope.valueobjects.Speed", "speed", "", "void"), 0);
        setJointSpeedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setJointSpeed", "gui.program.MotionDefiningNode", "double", "value", "", "void"), 0);
        setActualJointSpeedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setActualJointSpeed", "gui.program.MotionDefiningNode", "double", "value", "", "void"), 0);
        setCartesianSpeedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCartesianSpeed", "gui.program.MotionDefiningNode", "double", "value", "", "void"), 0);
        setActualCartesianSpeedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setActualCartesianSpeed", "gui.program.MotionDefiningNode", "double", "value", "", "void"), 0);
        setJointAccelerationJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setJointAcceleration", "gui.program.MotionDefiningNode", "double", "value", "", "void"), 0);
        setActualJointAccelerationJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setActualJointAcceleration", "gui.program.MotionDefiningNode", "double", "value", "", "void"), 0);
        setCartesianAccelerationJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCartesianAcceleration", "gui.program.MotionDefiningNode", "double", "value", "", "void"), 0);
        setActualCartesianAccelerationJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setActualCartesianAcceleration", "gui.program.MotionDefiningNode", "double", "value", "", "void"), 0);
        setFeatureReferenceJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setFeatureReference", "gui.program.MotionDefiningNode", "gui.program.services.geom.GeomFeatureReferenceBase", "featureReference", "", "void"), 0);
        setUseActiveTCPJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUseActiveTCP", "gui.program.MotionDefiningNode", "boolean", "useActiveTCP", "", "void"), 0);
        setTcpJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTcp", "gui.program.MotionDefiningNode", "com.ur.polyscope.application.DomainComponent", "tcp", "", "void"), 0);
        // Two parameters are joined with ':' in both the type list and the name list.
        setTCPSettingsJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTCPSettings", "gui.program.MotionDefiningNode", "com.ur.polyscope.internaltcp.domain.TCPReference:boolean", "tcpReference:useActiveTCP", "", "void"), 0);
        setTcpReferenceJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTcpReference", "gui.program.MotionDefiningNode", "com.ur.polyscope.internaltcp.domain.TCPReference", "tcpReference", "", "void"), 0);
        setSharedProcessMoveBlendRadiusJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setSharedProcessMoveBlendRadius", "gui.program.MotionDefiningNode", "double", "value", "", "void"), 0);
        setUsingOptiMoveJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUsingOptiMove", "gui.program.MotionDefiningNode", "boolean", "usingOptiMove", "", "void"), 0);
        setScaledOptiMoveSpeedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setScaledOptiMoveSpeed", "gui.program.MotionDefiningNode", "com.ur.polyscope.valueobjects.Percentage", "percentage", "", "void"), 0);
        setOptiMoveSpeedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setOptiMoveSpeed", "gui.program.MotionDefiningNode", "com.ur.polyscope.valueobjects.Percentage", "percentage", "", "void"), 0);
        setOptiMoveAccelerationJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setOptiMoveAcceleration", "gui.program.MotionDefiningNode", "com.ur.polyscope.valueobjects.Percentage", "percentage", "", "void"), 0);
        setActualOptiMoveSpeedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setActualOptiMoveSpeed", "gui.program.MotionDefiningNode", "com.ur.polyscope.valueobjects.Percentage", "percentage", "", "void"), 0);
        setActualOptiMoveAccelerationJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setActualOptiMoveAcceleration", "gui.program.MotionDefiningNode", "com.ur.polyscope.valueobjects.Percentage", "percentage", "", "void"), 0);
    }
}
