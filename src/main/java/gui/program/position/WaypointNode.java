/*
 * Defines a waypoint program node whose position is fixed, relative or taken from a variable. It
 * connects the internal position, blend and motion settings to the API value objects (Position,
 * Blend, Motion), converting in both directions. The node's name is kept in step with a naming
 * service as the position type changes: a variable waypoint gives up its own name and gets it
 * back, made unique, when it stops being one. Blend and motion requests are adjusted and checked
 * against the parent motion-defining node before they are applied. The class also caches an
 * inverse-kinematics result and recomputes it only when its input poses change.
 */
package gui.program.position;

import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NameChange;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;
import com.ur.move.PositionReference;
import com.ur.polyscope.internaltcp.domain.TCPReference;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeVisitor;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.nodes.waypoint.FixedWaypointNode;
import com.ur.polyscope.program.nodes.waypoint.RelativeWaypointNode;
import com.ur.polyscope.program.nodes.waypoint.VariableWaypointNode;
import com.ur.polyscope.program.nodes.waypoint.blend.Blend;
import com.ur.polyscope.program.nodes.waypoint.blend.NoBlend;
import com.ur.polyscope.program.nodes.waypoint.blend.RadiusBlend;
import com.ur.polyscope.program.nodes.waypoint.blend.SharedBlend;
import com.ur.polyscope.program.nodes.waypoint.motion.Motion;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.tcp.TCP;
import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.view.hmc.HMC;
import com.ur.view.program.CommandPanel;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.commandpanels.PositionCard;
import gui.commandpanels.WaypointCard;
import gui.installation.RobotInstallationLookupService;
import gui.installation.services.LookupServiceFacade;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.program.AnchoredSequenceNode;
import gui.program.CircleMoveNode;
import gui.program.MotionDefiningNode;
import gui.program.PatternNode;
import gui.program.UpdateReservedName;
import gui.tools.LanguagePack;
import gui.tools.localization.TranslationLookup;

import javax.swing.tree.TreeNode;
import javax.vecmath.Point3d;

public abstract class WaypointNode extends PositionNode implements
        FixedWaypointNode, RelativeWaypointNode, VariableWaypointNode {
    private static final long serialVersionUID = 50;

    /**
     * Name a node takes while it is a variable waypoint, and the key that toString translates when
     * such a node has no variable set.
     */
    public static final String VARIABLE_NAME = "Variable";

    public static final String DEFAULT_NAME = LanguagePack.getDefaultWaypointName();

    /**
     * Motion stored by setMotion; getMotion returns it only while there is no motion-defining
     * parent, and otherwise builds the motion from the parent.
     */
    private Motion urcapApiDefinedMotion;

    private final NamingService namingService;

    /**
     * Used only by toString, to translate the placeholder text for a variable waypoint without a
     * variable.
     */
    private final transient TranslationLookup lookup;

    private String name;

    /**
     * Keeps the user-visible name while the node is a variable waypoint, so that leaving the
     * VARIABLE type can restore it.
     */
    private String oldName;

    /**
     * Blend type last stored by setBlend or setConfiguredBlend; while it is null,
     * getConfiguredBlendType falls back to the blend derived from the stop-point and shared-blend
     * flags.
     */
    private BlendType configuredBlend;

    protected PositionNodeType positionType;

    /**
     * New nodes start as FIXED, with name, node type name and saved name all set to DEFAULT_NAME.
     */
    WaypointNode(TranslationLookup lookup, IndividualMotionParameters motion,
            VariableLookupService variableLookupService, NamingService namingService) {
        super(motion, variableLookupService);
        this.positionType = PositionNodeType.FIXED;
        this.namingService = namingService;
        this.name = DEFAULT_NAME;
        setNodeTypeName(this.name);
        this.lookup = lookup;
        oldName = DEFAULT_NAME;
    }

    /**
     * One-shot switch: while it is set, the next setPosition(Position) stores the relative "from"
     * position instead of the target and then clears the switch.
     */
    private transient boolean gettingFromPosition;

    protected abstract WaypointScriptGeneration getScriptGenerator();

    @Override
    @CompoundProgramChange
    public void setName(String newName) {
        // Delegates, so a rename through this entry point is also ignored for variable waypoints.
        setNameInCompoundChange(newName);
    }

    /**
     * Renames the node unless it is a variable waypoint.
     * @param newName the node Name
     */
    @NameChange
    @ProgramNodeChange
    public void setNameInCompoundChange(String newName) {
        // Variable waypoints keep VARIABLE_NAME; the rename is dropped silently and textHasChanged
        // is not called.
        if (getPositionNodeType() != PositionNodeType.VARIABLE) {
            name = newName;
            textHasChanged();
        }
    }

    @CompoundProgramChange
    public void unLink(String newName) {
        // The position references are cloned before the rename, so the rename applies to the
        // node's own copy.
        clonePositionReferences();
        setName(newName);
    }

    @Override
    @UpdateReservedName
    @ProgramNodeChange
    public void setPosition(Position position) {
        if (gettingFromPosition) {
            setRelativeFromPosition(position);
            // Cleared after one use, so a second setPosition call without re-arming the switch
            // sets the target again.
            gettingFromPosition = false;
        } else {
            setToPosition(position);
        }
    }

    @CompoundProgramChange
    public void linkTo(PositionReference positionReferenceToCopyValuesFrom) {
        setPositionReferences(positionReferenceToCopyValuesFrom);
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setPositionNodeType(PositionNodeType newPositionType) {
        // Setting the current type again changes nothing: no name handling, no re-registration and
        // no text update.
        if (getPositionNodeType() == newPositionType) {
            return;
        }
        // The handler receives the old type explicitly, and it must run before positionType is
        // overwritten, because it decides between saving and restoring the name.
        handlePositionNodeTypeChange(getPositionNodeType(), newPositionType);
        positionType = newPositionType;
        // Registers the node under the name the handler has just set; on a switch to VARIABLE this
        // comes right after the handler deregistered it.
        namingService.registerNamedEntity(this);
        textHasChanged();
    }

    @Override
    public WaypointNode clone() {
        return (WaypointNode) super.clone();
    }

    public abstract double getDistanceBetweenPoints();

    public abstract double getAngleBetweenPoints();

    @Override
    public Class<? extends CommandPanel<WaypointNode>> getCardClass() {
        // A null motion-defining node fails the instanceof test, so a node without a parent also
        // gets WaypointCard; only a PatternNode parent selects PositionCard.
        Class<? extends CommandPanel<WaypointNode>> cardClass = (getMotionDefiningNode() instanceof PatternNode) ? PositionCard.class : WaypointCard.class;
        return cardClass;
    }

    @Override
    public boolean sameAs(NamedEntity entityToCompareTo) {
        // An entity compared with itself is reported as not the same.
        if (this == entityToCompareTo) {
            return false;
        }
        // Names must match before any type-specific comparison is made.
        if (!EqualsUtil.equals(this.name, entityToCompareTo.getName())) {
            return false;
        }
        // Variables and geometry features count as the same only when this node is a variable
        // waypoint whose internal variable reports sameAs for the other entity.
        if (entityToCompareTo instanceof Variable) {
            return isSameVariable(entityToCompareTo);
        } else if (entityToCompareTo instanceof GeomFeature) {
            return isSameGeomFeature(entityToCompareTo);
        } else if (entityToCompareTo instanceof WaypointNode) {
            return isSameWaypointNode((WaypointNode) entityToCompareTo);
        }
        return false;
    }

    private boolean isSameVariable(NamedEntity other) {
        if (this.getPositionNodeType() == PositionNodeType.VARIABLE && this.getInternalVariable().sameAs(other)) {
            return true;
        }
        return false;
    }

    private boolean isSameGeomFeature(NamedEntity other) {
        if (this.getPositionNodeType() == PositionNodeType.VARIABLE && this.getInternalVariable().sameAs(other)) {
            return true;
        }
        return false;
    }

    /**
     * When both nodes are defined, they are compared by the text of their generated pose script.
     * When both are undefined, they are compared by name. If only one is defined, the result is
     * false.
     */
    private boolean isSameWaypointNode(WaypointNode other) {

        if (!this.isUndefined() && !other.isUndefined()) {
            return this.getScriptGenerator().generatePoseScriptCode().equals(other.generatePoseScriptCode());
        }
        if (this.isUndefined() && other.isUndefined() && this.getName().equals(other.getName())) {
            return true;
        }

        return false;
    }

    public abstract JointPositionVector getRelativeFromJointPositionVector();

    public final boolean isGettingFromPosition() {
        return gettingFromPosition;
    }

    public final void setGettingFromPosition(boolean gettingFromPosition) {
        this.gettingFromPosition = gettingFromPosition;
    }

    public abstract Point3d getRelativeFromToolPosition();

    public abstract Point3d getRelativeFromToolAxisAngle();

    /**
     * Only FIXED and RELATIVE waypoints can be linked; VARIABLE waypoints cannot.
     */
    public boolean isLinkable() {
        return EqualsUtil.equalsOneOf(getPositionNodeType(), new PositionNodeType[] { PositionNodeType.RELATIVE,
                PositionNodeType.FIXED });
    }

    @Override
    public PositionNodeType getPositionNodeType() {
        return positionType;
    }

    /**
     * A switch between FIXED and RELATIVE leaves the name alone; only entering or leaving VARIABLE
     * touches it.
     */
    private void handlePositionNodeTypeChange(PositionNodeType oldType, PositionNodeType newPositionType) {
        if (newPositionType == PositionNodeType.VARIABLE) {
            handleNewPositionTypeChange();
        } else if (oldType == PositionNodeType.VARIABLE) {
            handleOldPositionTypeChange();
        }
    }

    private void handleNewPositionTypeChange() {
        // The name is saved, the node is deregistered, and then the name is replaced, so the
        // user's name can come back later.
        oldName = name;
        namingService.deregisterNamedEntity(this);
        name = VARIABLE_NAME;
    }

    private void handleOldPositionTypeChange() {
        // The restored name is whatever the naming service returns for oldName within
        // WaypointNode, so it can differ from oldName.
        name = namingService.makeUniqueName(WaypointNode.class, oldName);
    }

    @Override
    public Variable getInternalVariable() {
        // Non-variable waypoints report no variable, even if the superclass still holds one.
        if (positionType == PositionNodeType.VARIABLE) {
            return super.getInternalVariable();
        }
        return null;
    }

    public GeomFeature getGeomFeature() {
        // Without a motion-defining node, the base view feature of the installation's setup
        // feature container is used as the reference feature.
        if (getMotionDefiningNode() == null) {
            RobotInstallationLookupService lookupService = LookupServiceFacade.get(RobotInstallationLookupService.class);
            SetupFeatureContainerNode setupContainerRootNode = (SetupFeatureContainerNode) lookupService.getComponent(SetupFeatureContainerNode.class);
            return setupContainerRootNode.getBaseViewFeature();
        }
        return getMotionDefiningNode().getDereferencedGeomFeature();
    }

    /**
     * An installation variable counts as defined only if it holds a pose or a joint vector.
     *
     * @return if the internal variable is undefined or not.
     */
    boolean isVariableUndefined() {
        // For example, an installation variable that holds neither a pose nor a joint vector
        // counts as undefined here, whatever its own isUndefined says. Other variables answer
        // through their own isUndefined.
        if (getInternalVariable() == null) {
            return true;
        } else if (getInternalVariable() instanceof InstallationVariableReference) {
            if (((InstallationVariableReference) getInternalVariable()).isPoseOrJointVector()) {
                return false;
            } else {
                return true;
            }
        } else {
            return getInternalVariable().isUndefined();
        }
    }

    int hashCodeOf(Object instance) {
        // A null instance hashes to 0.
        return (instance == null) ? 0 : instance.hashCode();
    }

    public abstract boolean isLinkedTo(PositionReference p);

    public abstract void setPositionReferences(PositionReference p);

    public void setConfiguredBlend(BlendType blendType) {
        configuredBlend = blendType;
    }

    public BlendType getConfiguredBlendType() {
        // A blend stored explicitly takes precedence over the blend derived from the flags.
        return configuredBlend != null ? configuredBlend : getBlendType();
    }

    public BlendType getBlendType() {
        MotionDefiningNode moveNode = getMotionDefiningNode();
        return getBlendType(moveNode);
    }

    private BlendType getBlendType(MotionDefiningNode moveNode) {
        // In a process move, the stop-point flag is ignored: the shared-blend flag picks
        // SHARED_BLEND or BLEND_WITH_RADIUS. Outside one, the stop-point flag picks NO_BLEND or
        // BLEND_WITH_RADIUS.
        BlendType blendType = isProcessMoveNode(moveNode) ? determineBlendTypeForProcessMove()
                : determineBlendTypeForNonProcessMove();
        return blendType;
    }

    private boolean isProcessMoveNode(MotionDefiningNode moveNode) {
        // A missing parent counts as not a process move.
        return moveNode != null && moveNode.isProcessMove();
    }

    private BlendType determineBlendTypeForProcessMove() {
        return isUseSharedBlendParameter() ? BlendType.SHARED_BLEND : BlendType.BLEND_WITH_RADIUS;
    }

    private BlendType determineBlendTypeForNonProcessMove() {
        return isStopPoint() ? BlendType.NO_BLEND : BlendType.BLEND_WITH_RADIUS;
    }

    /**
     * Returns false here; isUndefined adds this check to the superclass check.
     */
    public boolean isInvalidWaypoint() {
        return false;
    }

    @Override
    public boolean isUndefined() {
    	if (super.isUndefined()) {
    		return true;
    	} else {
    		return this.isInvalidWaypoint();
    	}
    }

    @Override
    public ScriptWriter generateMoveCommand(ScriptWriter writer, boolean useBlend, boolean visualizationScript) {
        // An undefined waypoint writes nothing and hands the writer back unchanged.
        if (this.isUndefined()) {
            return writer;
        }
        return getScriptGenerator().waypointNodeToScript(writer, useBlend, visualizationScript);
    }

    public String generatePoseScriptCode() {
    	return getScriptGenerator().generatePoseScriptCode();
    }

    public ScriptWriter generateFixedWaypointCode(ScriptWriter writer, String poseVarName, AnchoredSequenceNode parent) {
        return getScriptGenerator().generateFixedWaypointCode(writer, parent, poseVarName);
    }

    private transient Pose6d lastTargetPose;

    private transient Pose6d lastTargetTCPOffset;

    private transient Pose6d lastControllerTCPOffset;

    transient JointPositionVector lastCalculatedJointPosition;

    /**
     * Cache keyed on three poses: inverse kinematics runs only when at least one pose differs from
     * the last call, and copies of the inputs are stored as the new keys. Because the keys start
     * as null, the first call always takes the update path.
     */
    void updateLastCalculatedJointPosition(Pose6d targetToolPose, Pose6d controllerTCPOffset, Pose6d targetTCPOffset) {
        if (hasControllerTcpOffsetChanged(controllerTCPOffset) || hasTargetTcpChanged(targetTCPOffset)
                || hasTargetToolPoseChanged(targetToolPose)) {
            lastTargetPose = new Pose6d(targetToolPose);
            lastTargetTCPOffset = new Pose6d(targetTCPOffset);
            lastControllerTCPOffset = new Pose6d(controllerTCPOffset);

            // Re-expresses the target tool pose, which was taught with the target TCP offset, for
            // the TCP offset the controller is using.
            Pose6d targetToolPoseForControllerTCPOffset = Pose6dTransformUtils.getPoseWithModifiedOffset(targetToolPose, targetTCPOffset, controllerTCPOffset);

            // If any component is NaN, the keys are still updated but lastCalculatedJointPosition
            // keeps its previous value. Inverse kinematics is seeded with the node's current joint
            // position vector.
            if (!poseIsUndefined(targetToolPoseForControllerTCPOffset)) {
                lastCalculatedJointPosition = new HMC()
                        .getInverseKinematics(targetToolPoseForControllerTCPOffset, getJointPositionVector());
            }
        }
    }

    private boolean hasTargetToolPoseChanged(Pose6d targetToolPose) {
        return !EqualsUtil.equals(lastTargetPose, targetToolPose);
    }

    private boolean hasTargetTcpChanged(Pose6d targetTCPOffset) {
        return !EqualsUtil.equals(lastTargetTCPOffset, targetTCPOffset);
    }

    private boolean hasControllerTcpOffsetChanged(Pose6d controllerTCPOffset) {
        return !EqualsUtil.equals(lastControllerTCPOffset, controllerTCPOffset);
    }

    @Override
    public String toString() {
        if (getPositionNodeType() == PositionNodeType.VARIABLE) {
            Variable v = getInternalVariable();
            // A variable waypoint shows its variable, or the translated placeholder text when no
            // variable is set.
            return v == null ? lookup.getText(VARIABLE_NAME) : v.toString();
        } else {
            return getName();
        }
    }

    @Override
    public boolean equivalentTo(PositionNode other) {
        // The comparison covers the relative-from joint vector, position type, variable and name,
        // but not the target position. Any non-waypoint is never equivalent.
        if (other instanceof WaypointNode) {
            WaypointNode otherWaypoint = (WaypointNode) other;
            if (!(EqualsUtil.equals(getRelativeFromJointPositionVector(),
                    otherWaypoint.getRelativeFromJointPositionVector())
                    && EqualsUtil.equals(getPositionNodeType(), otherWaypoint.getPositionNodeType())
                    && EqualsUtil.equals(getInternalVariable(), otherWaypoint.getInternalVariable()) && EqualsUtil
                        .equals(getName(), otherWaypoint.getName()))) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * A pose is undefined if any of its six components is NaN.
     */
    private static boolean poseIsUndefined(Pose6d pose) {
        return Double.isNaN(pose.getX()) || Double.isNaN(pose.getY()) || Double.isNaN(pose.getZ())
                || Double.isNaN(pose.getRX()) || Double.isNaN(pose.getRY()) || Double.isNaN(pose.getRZ());
    }

    public Class<? extends com.ur.polyscope.program.nodes.waypoint.WaypointNode> getType() {

        PositionNodeType positionNodeType = getPositionNodeType();
        switch (positionNodeType) {
        case FIXED:
            return FixedWaypointNode.class;
        case RELATIVE:
            return RelativeWaypointNode.class;
        case VARIABLE:
            return VariableWaypointNode.class;
        default:
            // Reached only if PositionNodeType has a value other than the three handled here.
            throw new IllegalStateException("Unsupported node type: " + positionNodeType);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends com.ur.polyscope.program.nodes.waypoint.WaypointNode> T convertTo(Class<T> clazz) {
        // The type changes only when the requested class differs from the current one. The cast
        // then succeeds, because this class implements all three waypoint interfaces. For example,
        // asking for RelativeWaypointNode on a FIXED node calls setPositionNodeType(RELATIVE).
        if (clazz != getType()) {
            if (clazz == FixedWaypointNode.class) {
                setPositionNodeType(PositionNodeType.FIXED);
            } else if (clazz == RelativeWaypointNode.class) {
                setPositionNodeType(PositionNodeType.RELATIVE);
            } else if (clazz == VariableWaypointNode.class) {
                setPositionNodeType(PositionNodeType.VARIABLE);
            } else {
                throw new IllegalArgumentException("Unsupported node type:" + clazz);
            }
        }
        return clazz.cast(this);
    }

    public com.ur.polyscope.valueobjects.value.Position getPosition() {
        Position p = getPositionReference();
        // The reference is converted field by field into an API Position.
        return convertPositionFromInternalToApi(p);
    }

    public void setPosition(com.ur.polyscope.valueobjects.value.Position position) {
        // A null position stores freshly constructed, default joint, position and axis-angle
        // values.
        if (position == null) {
            this.setPosition(new JointPositionVector(), new Point3d(), new Point3d());
        } else {
            JointConfiguration jointConfiguration = position.getJointConfiguration();
            JointPositionVector jointPositionVector = new JointPositionVector(jointConfiguration.asArray());
            ToolPosition tp = position.getToolPosition();
            Point3d toolPosition = new Point3d(tp.getPositionX(), tp.getPositionY(), tp.getPositionZ());
            Point3d toolAxisAngle = new Point3d(tp.getRotationX(), tp.getRotationY(), tp.getRotationZ());

            setPosition(jointPositionVector, toolPosition, toolAxisAngle);
        }
    }

    public abstract void setToPosition(Position p);

    /**
     * A missing TCP reference, or one that dereferences to null, gives an all-zero offset instead
     * of null.
     */
    public ToolPosition getTCPOffset() {
        TCPReference tcpReference = getTCPReference();
        if (tcpReference == null || tcpReference.dereference() == null) {
            return new ToolPosition(0.0,0.0,0.0,0.0,0.0,0.0);
        } else {
            TCP tcp = tcpReference.dereference();
            return tcp.getOffsetPose();
        }
    }

    public com.ur.polyscope.valueobjects.value.Position getFromPosition() {
        Position p = getRelativeFromPosition();
        return convertPositionFromInternalToApi(p);
    }

    public void setFromPosition(com.ur.polyscope.valueobjects.value.Position position) {
        // This writes the relative "from" position directly, without using the gettingFromPosition
        // switch.
        Position p = convertPositionFromApiToInternal(position);
        setRelativeFromPosition(p);
    }

    public abstract Position getRelativeFromPosition();

    public abstract void setRelativeFromPosition(Position position);

    public void setRelativeFromPosition(JointPositionVector jointPositionVector, Point3d toolPosition,
            Point3d toolAxisAngle) {
        setRelativeFromPosition(createPosition(jointPositionVector, toolPosition, toolAxisAngle));
    }

    public com.ur.polyscope.valueobjects.value.Position getToPosition() {
        return getPosition();
    }

    public void setToPosition(com.ur.polyscope.valueobjects.value.Position position) {
        setPosition(position);
    }

    public abstract void clonePositionReferences();

    public Motion getMotion() {
        // The API-defined motion is used only while there is no parent; once there is one, the
        // motion is rebuilt from it on each call.
        if (getMotionDefiningNode() == null && urcapApiDefinedMotion != null) {
            return urcapApiDefinedMotion;
        } else {
            MotionConfigurationFactory.MotionConfiguration waypointMotionType = MotionConfigurationFactory
                    .getWaypointMotionType(this, getMotionDefiningNode());
            return waypointMotionType.createMotion(this);
        }
    }

    public void setMotion(Motion motion) {
        // The motion is stored first. It is then converted, checked against the parent's motion
        // type (skipped when there is no parent), and applied to this node.
        urcapApiDefinedMotion = motion;

        MotionConfigurationFactory.MotionConfiguration waypointConfiguration = MotionConfigurationFactory
                .convertMotionTypeFromApiToInternal(motion);

        isCompatibleMotion(waypointConfiguration, getMotionDefiningNode());
        waypointConfiguration.handleMotion(motion, this);
    }

    /**
     * Applies the same adjustment as setBlend to the configured blend before checking it against
     * the given move node. For other motion types this throws IllegalArgumentException.
     */
    public void isCompatibleBlend(MotionDefiningNode moveNode) {
        BlendType blendType = getConfiguredBlendType();
        blendType = adjustBlendType(blendType, moveNode);
        checkBlendCompatibility(blendType, moveNode);
    }

    private void isCompatibleMotion(MotionConfigurationFactory.MotionConfiguration configuration, MotionDefiningNode moveNode) {
        if (moveNode == null) {
            return;
        }

        configuration.isCompatibleMotion(moveNode.getMotionType());
    }

    /**
     * Checks against the move node passed in, not the current parent. The source is the
     * API-defined motion when there is no parent, the parent-derived motion otherwise, and no
     * check at all when neither exists.
     */
    public void isCompatibleMotion(MotionDefiningNode moveNode) {
        if (getMotionDefiningNode() == null && urcapApiDefinedMotion == null) {
            return;
        } else if (getMotionDefiningNode() == null) {
            MotionConfigurationFactory.MotionConfiguration motionConfiguration = MotionConfigurationFactory.convertMotionTypeFromApiToInternal(urcapApiDefinedMotion);
            motionConfiguration.isCompatibleMotion(moveNode.getMotionType());
        } else {
            MotionConfigurationFactory.MotionConfiguration motionConfiguration = MotionConfigurationFactory.getWaypointMotionType(this, getMotionDefiningNode());
            motionConfiguration.isCompatibleMotion(moveNode.getMotionType());
        }
    }

    public Blend getBlend() {
        // Built from the derived blend type, not from the configured one.
        BlendType blendType = getBlendType();
        switch (blendType) {
        case SHARED_BLEND:
            return new SharedBlend();
        case NO_BLEND:
            return new NoBlend();
        case BLEND_WITH_RADIUS:
            return new RadiusBlend(getBlendRadius());
        default:
            throw new IllegalStateException("Can't get blend, cause of unsupported blend type:" + getBlendType());
        }
    }

    /**
     * The steps run in a fixed order: convert, adjust to the parent's motion, check, store, then
     * set flags. A failing check throws before anything is stored. For example, a SharedBlend
     * under a JOINT_MOVE becomes NO_BLEND and sets the stop point, while a NoBlend under a
     * PROCESS_MOVE becomes SHARED_BLEND.
     */
    public void setBlend(Blend blend) {
        BlendType blendType = convertBlendTypeFromApiToInternal(blend);

        MotionDefiningNode motionDefiningNode = getMotionDefiningNode();

        blendType = adjustBlendType(blendType, motionDefiningNode);

        checkBlendCompatibility(blendType, motionDefiningNode);

        setConfiguredBlend(blendType);

        switch (blendType) {
        case SHARED_BLEND:
            // Only the shared flag is set here; the stop-point flag keeps its current value.
            setUseSharedBlendParameter(true);
            break;
        case NO_BLEND:
            setStopPoint(true);
            break;
        case BLEND_WITH_RADIUS:
            setStopPoint(false);
            setUseSharedBlendParameter(false);
            // The cast holds, because adjustment never turns another blend into BLEND_WITH_RADIUS,
            // so this branch is reached only with a RadiusBlend.
            setBlendRadius(((RadiusBlend)blend).getRadius());
            break;
        default:
            throw new IllegalArgumentException("Can't set blend cause : Not supported blend type:" + blend);
        }
    }

    private BlendType convertBlendTypeFromApiToInternal(Blend blend) {
        BlendType blendType;
        if (blend instanceof NoBlend) {
            blendType = BlendType.NO_BLEND;
        } else if (blend instanceof SharedBlend) {
            blendType = BlendType.SHARED_BLEND;
        } else if (blend instanceof RadiusBlend) {
            blendType = BlendType.BLEND_WITH_RADIUS;
        } else {
            throw new IllegalArgumentException("Not supported blend type:" + blend);
        }
        return blendType;
    }

    /**
     * Joint and linear moves cannot share blends, so SHARED_BLEND becomes NO_BLEND. Process moves
     * cannot stop, so NO_BLEND becomes SHARED_BLEND. Without a parent, and for any other motion
     * type, the value is returned unchanged.
     */
    private BlendType adjustBlendType(BlendType blendType, MotionDefiningNode motionDefiningNode) {
        if (motionDefiningNode == null) {
            return blendType;
        }

        BlendType newBlendType = blendType;

        MotionDefiningNode.MotionType motionType = motionDefiningNode.getMotionType();
        switch (motionType) {
        case JOINT_MOVE:
        case LINEAR_MOVE:
            if (EqualsUtil.equalsOneOf(blendType, BlendType.SHARED_BLEND)) {
                newBlendType = BlendType.NO_BLEND;
            }
            break;
        case PROCESS_MOVE:
            if (EqualsUtil.equalsOneOf(blendType, BlendType.NO_BLEND)) {
                newBlendType = BlendType.SHARED_BLEND;
            }
            break;
        }
        return newBlendType;
    }

    /**
     * After adjustment, joint, linear and process moves always pass this check. Any other motion
     * type throws, because the adjustment has no case for it.
     */
    private static void checkBlendCompatibility(BlendType blendType, MotionDefiningNode motionDefiningNode) {
        if (motionDefiningNode == null) {
            return;
        }

        MotionDefiningNode.MotionType motionType = motionDefiningNode.getMotionType();
        switch (motionType) {
        case JOINT_MOVE:
        case LINEAR_MOVE:
            if (EqualsUtil.equalsOneOf(blendType, BlendType.NO_BLEND, BlendType.BLEND_WITH_RADIUS)) {
                return;
            } else {
                throw new IllegalArgumentException("Move node " + motionType + " incompatible with " + blendType);
            }
        case PROCESS_MOVE:
            if (EqualsUtil.equalsOneOf(blendType, BlendType.SHARED_BLEND, BlendType.BLEND_WITH_RADIUS)) {
                return;
            } else {
                throw new IllegalArgumentException("Move node " + motionType + " incompatible with " + blendType);
            }
        default:
            throw new IllegalArgumentException("Unsupported motion " + motionType);
        }
    }


    public com.ur.polyscope.program.variables.Variable getVariable() {
        return getInternalVariable();
    }

    public void setVariable(com.ur.polyscope.program.variables.Variable variable) {
        setInternalVariable((Variable) variable);
    }

    private enum BlendType {
        SHARED_BLEND, NO_BLEND, BLEND_WITH_RADIUS;
    }

    /**
     * Joint indices 0 to 5 map in order onto the six arguments of JointConfiguration.
     */
    private static com.ur.polyscope.valueobjects.value.Position convertPositionFromInternalToApi(Position p) {
        Point3d tp = p.getToolPosition();
        Point3d aa = p.getToolAxisAngle();
        ToolPosition toolPosition = new ToolPosition(tp.getX(), tp.getY(), tp.getZ(),
                aa.getX(), aa.getY(), aa.getZ());

        JointPositionVector jpv = p.getJointPositionVector();
        JointConfiguration jointConfiguration = new JointConfiguration(
                jpv.getJoint(0), jpv.getJoint(1), jpv.getJoint(2),
                jpv.getJoint(3), jpv.getJoint(4), jpv.getJoint(5)
                );

        com.ur.polyscope.valueobjects.value.Position position = new com.ur.polyscope.valueobjects.value.Position(toolPosition, jointConfiguration);
        return position;
    }

    /**
     * Joints are read by name from base to wrist 3 and passed in that order, which mirrors the
     * index order used in the opposite conversion.
     */
    private Position convertPositionFromApiToInternal(
            com.ur.polyscope.valueobjects.value.Position position) {
        JointConfiguration jc = position.getJointConfiguration();
        JointPositionVector jpv = new JointPositionVector(
                jc.getBase(), jc.getShoulder(), jc.getElbow(),
                jc.getWrist1(), jc.getWrist2(), jc.getWrist3()
                );

        ToolPosition tp = position.getToolPosition();
        Point3d toolPosition = new Point3d(tp.getPositionX(), tp.getPositionY(), tp.getPositionZ());
        Point3d toolAxisAngle = new Point3d(tp.getRotationX(), tp.getRotationY(), tp.getRotationZ());

        return createPosition(jpv, toolPosition, toolAxisAngle);
    }

    public boolean isViaPointInCircleMove() {
		TreeNode p = getParent();
		// The first child of a CircleMoveNode is its via point.
		if (p instanceof CircleMoveNode) {
			if (p.getChildAt(0) == this) {
				return true;
			}
		}
		return false;
	}

    @Override
	public boolean canPauseOnNode() {
		// Pausing is refused on a circle move's via point even when the superclass would allow it.
		if (super.canPauseOnNode() && !isViaPointInCircleMove())
			return true;
		return false;
	}

    public String getOwnName() {
        return name;
    }

    @Override
    public String getName() {
        return name;
    }

    public AbstractProgramNode.BreakpointType getBreakPointType() {
        // Waypoints always report breakAfter.
        return AbstractProgramNode.BreakpointType.breakAfter;
    }

    public void accept(ProgramNodeVisitor visitor) {
        visitor.visit(this);
    }

    public String getNameInCompoundChange() {
        return getName();
    }

}
