/*
 * Builds program-tree nodes, program and installation variables, and whole program templates for
 * the program editor. Most factory methods get an instance from the injected builder through
 * build, then set names through namingService and often add a placeholder child so that a new
 * container never starts empty. The template methods assemble a tree under a fresh root by
 * inserting nodes through the root's ProgramModel at fixed indexes. The adjust methods rebuild the
 * waypoint children of pattern and stack nodes, and makeChildNodeNamesUnique,
 * appendNumberToChildNodes and isStartOfDefaultNamesUnique work together to give those waypoints
 * unique, consistently numbered names. The suppress and unpack methods form a pair: an IF node's
 * siblings are stashed when it is suppressed and handed back after it when it is unpacked.
 */
package gui.program;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.lang.NamingUtils;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.immi.node.CorePullersInNode;
import com.ur.polyscope.immi.node.CorePullersOutNode;
import com.ur.polyscope.immi.node.EjectorBackNode;
import com.ur.polyscope.immi.node.EjectorForwardNode;
import com.ur.polyscope.immi.node.FreeToMouldNode;
import com.ur.polyscope.immi.node.ImmiNode;
import com.ur.polyscope.immi.node.StartupCheckNode;
import com.ur.polyscope.immi.node.WaitForItemNode;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramModel;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.view.variables.core.InstallationVariable;
import com.ur.view.variables.core.ProgramVariable;

import gui.program.direction.MoveDirectionNode;
import gui.program.position.MeasuredWaypointNode;
import gui.program.position.WaypointNode;
import gui.program.services.GeomFeatureVariable;
import gui.program.services.GeomFeatureVariableHandlingStrategy;
import gui.program.setnode.SetNode;
import gui.program.switchnode.CaseNode;
import gui.program.switchnode.SwitchNode;
import gui.program.until.UntilNode;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EntityFactoryImpl implements EntityFactory {
    /**
     * Both resources are fetched once, when the class is initialized, and every instance shares
     * them for its localized node, variable and waypoint labels.
     */
    private static final TextResource TEXT_RESOURCE = LanguagePack.getTextResource();
    private static final CommandNamesResource COMMAND_RESOURCE = LanguagePack.getCommandNamesResource();
    /**
     * The same service is used for every naming step here and is handed out by getNamingService.
     */
    protected final NamingService namingService;
    /**
     * Source of every instance created through build and createImmiNode.
     */
    protected final Builder builder;

    @Inject
    public EntityFactoryImpl(NamingService namingService, Builder builder) {
        this.namingService = namingService;
        this.builder = builder;
    }

    @Override
    @IgnoreProgramChanges
    public ThreadNode createThreadNode() {
        // The unique name is derived from the localized Thread label and registered right after it
        // is set, before the node gets its single placeholder child.
        final String name = namingService.makeUniqueName(ThreadNode.class, COMMAND_RESOURCE.Thread());
        ThreadNode result = build(ThreadNode.class);
        result.setName(name);
        namingService.registerNamedEntity(result);
        result.add(createPlaceholderNode());
        return result;
    }

    @Override
    @IgnoreProgramChanges
    public SubProgramNode createSubProgramNode() {
        // Same steps as createThreadNode, except that the node is built before its unique name is
        // computed; the order does not change the result because the name does not depend on the
        // node.
        SubProgramNode result = build(SubProgramNode.class);
        final String name = namingService.makeUniqueName(SubProgramNode.class, COMMAND_RESOURCE.SubProgam());
        result.setName(name);
        namingService.registerNamedEntity(result);
        result.add(createPlaceholderNode());
        return result;
    }

    @Override
    public SwitchNode createSwitch() {
        return build(SwitchNode.class);
    }

    @Override
    public CaseNode createCase(final int caseValue) {
        // The case value is set before the placeholder child is added; createDefaultCase skips
        // setCaseValue and leaves the node with whatever case value CaseNode starts with.
        final CaseNode result = build(CaseNode.class);
        result.setCaseValue(caseValue);
        result.add(createPlaceholderNode());
        return result;
    }

    @Override
    public CaseNode createDefaultCase() {
        final CaseNode result = build(CaseNode.class);
        result.add(createPlaceholderNode());
        return result;
    }

    @Override
    public ProgramVariable createVariable() {
        // The unique name comes from the localized var label; createVariable(String) then uses
        // that name unchanged.
        return createVariable(namingService.makeUniqueName(ProgramVariable.class, COMMAND_RESOURCE.var()));
    }

    @Override
    public ProgramVariable createLoopVariable() {
        return createVariable(namingService.makeUniqueName(ProgramVariable.class, COMMAND_RESOURCE.Loop()));
    }

    @Override
    public ProgramVariable createTimerVariable() {
        // Built directly rather than through createVariable, so initialSetName is not called here;
        // the TimerVariable property set to TRUE is what marks the result as a timer.
        final String uniqueName = namingService.makeUniqueName(ProgramVariable.class, COMMAND_RESOURCE.timerVariableName());
        ProgramVariable result = new ProgramVariable(uniqueName);
        result.setProperty("TimerVariable", "TRUE");
        return result;
    }

    @Override
    public ProgramVariable createPoseVariable() {
        return createVariable(namingService.makeUniqueName(ProgramVariable.class, COMMAND_RESOURCE.varPose()));
    }

    @Override
    public ProgramVariable createVariable(String baseName) {
        // Uses baseName as given, both for the constructor and as the initial name, and does not
        // check or register it; the no-argument creators in this class pass it a name already run
        // through makeUniqueName.
        ProgramVariable result = new ProgramVariable(baseName);
        result.initialSetName(baseName);
        return result;
    }

    @Override
    public GeomFeatureVariable createGeomFeatureVariable(String name) {
        // Each call builds a new strategy from the builder, and the result is whatever that
        // strategy's getReference returns for the name.
        final GeomFeatureVariableHandlingStrategy variableHandlingStrategy = build(GeomFeatureVariableHandlingStrategy.class);

        return variableHandlingStrategy.getReference(name);
    }

    @Override
    public ProgramVariable createTimerVariable(String baseName) {
        // Caller-named form of createTimerVariable: unlike the no-argument form, it also calls
        // initialSetName and does not ask namingService for a unique name.
        ProgramVariable result = new ProgramVariable(baseName);
        result.initialSetName(baseName);
        result.setProperty("TimerVariable", "TRUE");
        return result;
    }

    @Override
    public InstallationVariable createInstallationVariable(String baseName, String value) {
        // Unlike the program variables above, installation variables are registered with
        // namingService as soon as they are created.
        InstallationVariable result = new InstallationVariable(baseName, value);
        namingService.registerNamedEntity(result);
        return result;
    }

    @Override
    public WaypointNode createWaypointNode() {
        // Uses the localized default waypoint name; the name is not made unique here.
        return doCreateWaypointNode(LanguagePack.getDefaultWaypointName());
    }

    @IgnoreProgramChanges
    private WaypointNode doCreateWaypointNode(String name) {
        // The raw name is first converted with toVariableName, and a MeasuredWaypointNode is built
        // even though the return type is WaypointNode. Uniqueness is left to callers, which run
        // the nodes through makeChildNodeNamesUnique where they need it.
        name = namingService.toVariableName(name);
        MeasuredWaypointNode result = build(MeasuredWaypointNode.class);
        result.setName(name);
        return result;
    }

    @Override
    public UntilNode createUntilNode() {
        // Constructed directly with new, not through the builder.
        return new UntilNode();
    }

    @Override
    public SetNode createSetNode() {
        return build(SetNode.class);
    }

    @Override
    public AssignmentNode createAssignmentNode() {
        return build(AssignmentNode.class);
    }

    @Override
    public TimerNode createTimerNode() {
        return build(TimerNode.class);
    }

    @Override
    public CallSubProgramNode createCallSubProgramNode() {
        return build(CallSubProgramNode.class);
    }

    @Override
    public CommentNode createCommentNode() {
        return build(CommentNode.class);
    }

    @Override
    public EventNode createEventNode() {
        // Event, folder and force nodes are containers, so each starts with one placeholder child.
        final EventNode result = build(EventNode.class);
        result.add(createPlaceholderNode());
        return result;
    }

    @Override
    public FolderNode createFolderNode() {
        final FolderNode result = build(FolderNode.class);
        result.add(createPlaceholderNode());
        return result;
    }

    @Override
    public ForceNode createForceNode() {
        final ForceNode result = build(ForceNode.class);
        result.add(createPlaceholderNode());
        return result;
    }

    @Override
    public HaltNode createHaltNode() {
        return build(HaltNode.class);
    }

    @Override
    public IfNode createIfNode() {
        // IF, ELSE_IF and ELSE nodes share doCreateIfNode and differ only in the type they set.
        return doCreateIfNode(IfNode.Type.IF);
    }

    @Override
    public IfNode createElseIfNode() {
        return doCreateIfNode(IfNode.Type.ELSE_IF);
    }

    @Override
    public IfNode createElseNode() {
        return doCreateIfNode(IfNode.Type.ELSE);
    }

    @IgnoreProgramChanges
    private IfNode doCreateIfNode(IfNode.Type type) {
        // The placeholder child is added before the type is set, so every branch kind starts with
        // one placeholder child.
        final IfNode result = build(IfNode.class);
        result.add(createPlaceholderNode());
        result.setType(type);

        return result;
    }

    @Override
    @IgnoreProgramChanges
    public InitVariablesNode createInitVariablesNode() {
        return build(InitVariablesNode.class);
    }

    @Override
    public MainProgram createMainProgram() {
        return build(MainProgram.class);
    }

    @Override
    public MoveNode createMoveNode() {
        // The new move node holds one default-named waypoint.
        return createMoveNode(createWaypointNode());
    }

    @Override
    public MoveNode createMoveNode(MoveChildNode node) {
        MoveNode result = build(MoveNode.class);
        // Only a MoveDirectionNode child switches the motion type to LINEAR_MOVE; any other child
        // leaves the type that MoveNode is built with.
        if (node instanceof MoveDirectionNode) {
            result.setMotionType(MotionDefiningNode.MotionType.LINEAR_MOVE);
        }
        result.add(node);
        return result;
    }

    @Override
    public PlaceholderNode createPlaceholderNode() {
        return build(PlaceholderNode.class);
    }

    @Override
    public PopupNode createPopupNode() {
        return build(PopupNode.class);
    }

    @Override
    public ProgramRootNode createProgramRootNode() {
        final ProgramRootNode rootNode = build(ProgramRootNode.class);
        ProgramMetaDataComponent metaData = rootNode.getComponent(ProgramMetaDataComponent.class);
        // Every new root records program version 2 in its metadata component; the empty template
        // is exactly such a root.
        metaData.setCreatedInPolyscopeProgramVersion(2);
        return rootNode;
    }

    @Override
    public ScriptNode createScriptNode() {
        return build(ScriptNode.class);
    }

    @Override
    public StackNode createStackNode() {
        return build(StackNode.class);
    }

    @Override
    @IgnoreProgramChanges
    public SuppressedNode createSuppressedNode(final AbstractProgramNode nodeToSuppress) {
        // Only a top-level IF branch that already sits in a tree has its siblings moved into its
        // removed-children container, so that unpackSuppressedNode can hand them back. ELSE_IF,
        // ELSE and parentless IF nodes are wrapped as they are.
        if (nodeToSuppress instanceof IfNode) {
            if (((IfNode) nodeToSuppress).getType() == IfNode.Type.IF && nodeToSuppress.getParent() != null) {
                final IfNode ifNode = (IfNode) nodeToSuppress;
                ifNode.addSiblingsToRemovedChildrenContainer();
            }
        }
        final SuppressedNode result = build(SuppressedNode.class);

        result.setSuppressedNode(nodeToSuppress);

        return result;
    }

    @Override
    @IgnoreProgramChanges
    public List<AbstractProgramNode> unpackSuppressedNode(final SuppressedNode suppressedNodeContainer) {
        // The result always starts with the suppressed node itself, followed, for an IF node, by
        // the siblings stashed in createSuppressedNode, in container order.
        List<AbstractProgramNode> result = new ArrayList<>();

        final AbstractProgramNode wasSuppressedNode = suppressedNodeContainer.getSuppressedNode();
        result.add(wasSuppressedNode);
        if (wasSuppressedNode instanceof IfNode) {
            if (((IfNode) wasSuppressedNode).getType() == IfNode.Type.IF) {
                final IfNode ifNode = (IfNode) wasSuppressedNode;

                if (ifNode.hasRemovedChildrenContained()) {
                    result.addAll(ifNode.getRemovedChildrenContainer());
                }
                // The container is cleared even when nothing was copied, so a later unpack of the
                // same IF node starts from an empty container.
                ifNode.clearRemovedChildrenContainer();
            }
        }

        return result;
    }

    @Override
    public WaitNode createWaitNode() {
        return build(WaitNode.class);
    }

    @Override
    public LoopNode createLoopNode() {
        final LoopNode result = build(LoopNode.class);
        result.add(createPlaceholderNode());
        // The loop gets a fresh, uniquely named loop variable, set without a change notification,
        // in addition to its placeholder child.
        result.setVariableWithoutChangeNotification(createLoopVariable());
        return result;
    }

    @Override
    public DirectionNode createDirectionNode() {
        return build(DirectionNode.class);
    }

    @Override
    public MoveDirectionNode createMoveDirectionNode() {
        // Built with new, not through the builder, and given an UntilNode as its first child.
        final MoveDirectionNode moveDirectionNode = new MoveDirectionNode();
        moveDirectionNode.add(new UntilNode());
        return moveDirectionNode;
    }

    @IgnoreProgramChanges
    private DirectionNode doCreateDirectionNode(final WaypointNode fromPosition, final WaypointNode toPosition, final ProgramVariable expressionVariable) {
        final DirectionNode result = build(DirectionNode.class);
        // Waypoint names are made unique, with a shared appended number, before the from and to
        // waypoints are added in that order; the expression variable is attached last.
        makeChildNodeNamesUnique(Arrays.asList(fromPosition, toPosition), true);
        result.add(fromPosition);
        result.add(toPosition);
        result.setVariable(expressionVariable);
        return result;
    }

    @Override
    @IgnoreProgramChanges
    public PalletNode createPalletNode() {
        // The pattern node brings its own counter and pose variables, and the sequence holds
        // approach, pattern-point and exit waypoints; both are attached to the pallet node through
        // setters rather than added as children here.
        final PatternNode patternNode = createPatternNode();
        final AnchoredSequenceNode asn = createPalletSequenceNode();
        final PalletNode result = build(PalletNode.class);
        result.setPatternNode(patternNode);
        result.setAnchoredSequenceNode(asn);
        return result;
    }

    @Override
    @IgnoreProgramChanges
    public PatternNode createPatternNode() {
        PatternNode result = build(PatternNode.class);
        // A new call creates new, uniquely named counter and pose variables, and the counter
        // starts at 0 through createCountVariable.
        result.setCounterVariable(createCountVariable());
        result.setPatternPoseVariable(createPoseVariable());
        return result;
    }

    @Override
    public AnchoredSequenceNode createAnchoredSequenceNode() {
        return build(AnchoredSequenceNode.class);
    }

    @IgnoreProgramChanges
    private AnchoredSequenceNode doCreateAnchoredSequence(final String actionSequenceName, final WaypointNode approachWaypoint,
                                                          final WaypointNode anchorWaypoint, final WaypointNode exitWaypoint) {
        final AnchoredSequenceNode actionSequence = build(AnchoredSequenceNode.class);
        actionSequence.setName(actionSequenceName);
        // A null approach waypoint leaves the sequence as anchor, Set, Wait, exit; otherwise the
        // approach waypoint comes first, and only the waypoints actually added are renamed
        // together.
        if (approachWaypoint == null) {
            makeChildNodeNamesUnique(Arrays.asList(anchorWaypoint, exitWaypoint), true);
        } else {
            makeChildNodeNamesUnique(Arrays.asList(approachWaypoint, anchorWaypoint, exitWaypoint), true);
            actionSequence.add(approachWaypoint);
        }

        actionSequence.add(anchorWaypoint);
        actionSequence.add(createSetNode());
        actionSequence.add(createWaitNode());
        actionSequence.add(exitWaypoint);
        // The anchor is both a child and a separate reference held by the sequence, so callers can
        // reach it without scanning the children.
        actionSequence.setAnchorWaypointNode(anchorWaypoint);
        return actionSequence;
    }

    @Override
    @IgnoreProgramChanges
    public ProgramRootNode getEmptyProgramTemplate() {
        return createProgramRootNode();
    }

    @Override
    @IgnoreProgramChanges
    public ProgramRootNode getPickAndPlaceTemplate() {
        final ProgramRootNode root = createProgramRootNode();
        final ProgramModel tree = root.getProgramTreeModel();
        final MainProgram mainProgram = root.getMainProgram();

        // Main program children become Set, Move, Set, Move at indexes 0 to 3, and each Move holds
        // its own default waypoint.
        tree.insertNodeInto(createSetNode(), mainProgram, 0);
        tree.insertNodeInto(createMoveNode(), mainProgram, 1);
        tree.insertNodeInto(createSetNode(), mainProgram, 2);
        tree.insertNodeInto(createMoveNode(), mainProgram, 3);

        return root;
    }

    @Override
    @IgnoreProgramChanges
    public ProgramRootNode getImmiTemplate() {
        final ProgramRootNode root = createProgramRootNode();
        // The root is renamed with the localized template title before the tree is filled.
        root.setName(TEXT_RESOURCE.EuromapTemplate());

        //lookup
        final ProgramModel tree = root.getProgramTreeModel();

        //start
        final MoveNode moveNode = createStartMoveNode();
        // createStartMoveNode already gave moveNode its start waypoint at index 0, which is why
        // the startup check goes in at index 1, the wait waypoint at 2 and the loop at 3.
        tree.insertNodeInto(moveNode, root.getMainProgram(), 0);
        tree.insertNodeInto(createStartupCheckNode(), moveNode, 1);

        //wait
        final WaypointNode waitWaypoint = createWaypoint(TEXT_RESOURCE.Wait());
        tree.insertNodeInto(waitWaypoint, moveNode, 2);

        //part loop
        final LoopNode loopNode = createLoopNode();
        loopNode.setType(LoopNode.Type.FOREVER);
        tree.insertNodeInto(loopNode, moveNode, 3);
        // The loop already holds the placeholder from createLoopNode; each insert at the running
        // index puts the new node ahead of it, so after the eleven inserts below the placeholder
        // ends up at index 11.
        int indexForNodesUnderLoop = 0;
        tree.insertNodeInto(createWaitForItemNode(), loopNode, indexForNodesUnderLoop++);
        tree.insertNodeInto(createWaypoint(TEXT_RESOURCE.Take()), loopNode, indexForNodesUnderLoop++);
        tree.insertNodeInto(createEjectorForwardNode(), loopNode, indexForNodesUnderLoop++);
        tree.insertNodeInto(createSetNode(), loopNode, indexForNodesUnderLoop++);
        // A timer wait created through createWaitNode(Type), which sets its wait time to 0.3.
        final WaitNode waitNode = createWaitNode(WaitNode.Type.TIMER_WAIT);
        tree.insertNodeInto(waitNode, loopNode, indexForNodesUnderLoop++);
        tree.insertNodeInto(createEjectorBackNode(), loopNode, indexForNodesUnderLoop++);
        // The original wait waypoint stays under moveNode, so the loop receives clones of it here
        // and again at the end.
        tree.insertNodeInto(waitWaypoint.clone(), loopNode, indexForNodesUnderLoop++);
        tree.insertNodeInto(createFreeToMouldNode(), loopNode, indexForNodesUnderLoop++);
        tree.insertNodeInto(createWaypoint(TEXT_RESOURCE.Drop()), loopNode, indexForNodesUnderLoop++);
        tree.insertNodeInto(createSetNode(), loopNode, indexForNodesUnderLoop++);
        tree.insertNodeInto(waitWaypoint.clone(), loopNode, indexForNodesUnderLoop++);

        return root;
    }

    @Override
    public StartupCheckNode createStartupCheckNode() {
        return build(StartupCheckNode.class);
    }

    @Override
    public WaitForItemNode createWaitForItemNode() {
        return build(WaitForItemNode.class);
    }

    @Override
    public EjectorForwardNode createEjectorForwardNode() {
        return build(EjectorForwardNode.class);
    }

    @Override
    public EjectorBackNode createEjectorBackNode() {
        return build(EjectorBackNode.class);
    }

    @Override
    public FreeToMouldNode createFreeToMouldNode() {
        return build(FreeToMouldNode.class);
    }

    @Override
    public CorePullersInNode createCorePullersInNode() {
        return build(CorePullersInNode.class);
    }

    @Override
    public CorePullersOutNode createCorePullersOutNode() {
        return build(CorePullersOutNode.class);
    }

    @Override
    public <X extends ImmiNode> X createImmiNode(Class<X> type) {
        // Any class accepted by the check is built directly by the builder; a rejected class
        // raises IllegalStateException.
        if(ImmiNode.class.isAssignableFrom(type))  {
            return builder.get(type);
        }
        throw new IllegalStateException("Cannot instantiate Euromap node.");
    }

    private WaypointNode createWaypoint(String nameSuffix) {
        // The name is the localized Waypoint label, an underscore and the suffix; with labels
        // Waypoint and Take this gives Waypoint_Take before doCreateWaypointNode converts it with
        // toVariableName.
        String wpName = COMMAND_RESOURCE.Waypoint() + "_" + nameSuffix;
        return doCreateWaypointNode(wpName);
    }

    @Override
    public SpecialSequenceNode createSpecialSequenceNode() {
        return build(SpecialSequenceNode.class);
    }

    @Override
    public SpecialSequenceNode createBeforeStartNode() {
        // The before-start, before-point and after-end sequences share one node class and differ
        // only in the sequence type; each gets one placeholder child.
        final SpecialSequenceNode result = build(SpecialSequenceNode.class);
        result.setType(SpecialSequenceNode.SpecialSequenceType.BEFORE_START);
        result.add(createPlaceholderNode());
        return result;
    }

    @Override
    public SpecialSequenceNode createBeforePointNode() {
        final SpecialSequenceNode result = build(SpecialSequenceNode.class);
        result.setType(SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT);
        result.add(createPlaceholderNode());
        return result;
    }

    @Override
    public SpecialSequenceNode createAfterEndNode() {
        final SpecialSequenceNode result = build(SpecialSequenceNode.class);
        result.setType(SpecialSequenceNode.SpecialSequenceType.AFTER_END);
        result.add(createPlaceholderNode());
        return result;
    }

    @Override
    public CircleMoveNode createCircleMoveNode() {
        final CircleMoveNode result = build(CircleMoveNode.class);
        // The via waypoint is added before the end waypoint, so the via point is child 0 and the
        // end point child 1; createEmptyCircleMoveNode leaves out both.
        result.add(doCreateWaypointNode(LanguagePack.getDefaultViaPointName()));
        result.add(doCreateWaypointNode(LanguagePack.getDefaultEndPointName()));

        return result;
    }

    @Override
    public CircleMoveNode createEmptyCircleMoveNode() {
        final CircleMoveNode result = build(CircleMoveNode.class);

        return result;
    }

    protected <T> T build(Class<T> type) {
        // The single point where this class asks the builder for instances; the factory methods
        // above depend on it.
        return builder.get(type);
    }

    @Override
    @CompoundProgramChange
    public void setDimensionalityAndAdjustNodes(PatternNode node, PatternNode.Type dimensionality) {
        // The new dimensionality is set first; the children are then rebuilt to match it.
        node.setDimensionality(dimensionality);
        ProgramModel treeModel = node.getProgramTreeModel();
        // Children are removed one at a time through the tree model, always taking the current
        // first child, until none remain.
        while (node.getChildCount() > 0) {
            treeModel.removeNodeFromParent((AbstractProgramNode) node.getFirstChild());
        } // remove all children before adding new ones

        // Every case except LIST renames its waypoints with one shared appended number when any
        // name clashes.
        boolean appendSameNumberToChildren = true;
        List<WaypointNode> childNodesToAdd = new ArrayList<>();
        int childIndex = 0;
        switch (dimensionality) {
            // LIST starts with three waypoints that all use the default name, and they are made
            // unique one by one without a shared number.
            case LIST:
                childNodesToAdd.add(createWaypointNode());
                childNodesToAdd.add(createWaypointNode());
                childNodesToAdd.add(createWaypointNode());
                appendSameNumberToChildren = false;
                break;
            // Each remaining case adds one waypoint per localized corner or end name: two for
            // LINE, three for SQUARE_OBSOLETE, four for BOX_OBSOLETE and SQUARE, eight for BOX.
            case LINE:
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE.StartPos()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE.EndPos()));
                break;
            case SQUARE_OBSOLETE:
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._1stCorner()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._2ndCorner()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._3rdCorner()));
                break;
            case BOX_OBSOLETE:
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._1stCorner()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._2ndCorner()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._3rdCorner()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._4thCorner()));
                break;
            case SQUARE:
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._1stCorner()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._2ndCorner()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._3rdCorner()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._4thCorner()));
                break;
            case BOX:
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._1stCorner()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._2ndCorner()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._3rdCorner()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._4thCorner()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._5thCorner()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._6thCorner()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._7thCorner()));
                childNodesToAdd.add(createWaypointNode(COMMAND_RESOURCE._8thCorner()));
                break;
            // Any other dimensionality adds no waypoints, so the node is left without children.
            default:
                break;
        }
        // Names are fixed before insertion, so the tree never holds a waypoint with a clashing
        // name.
        makeChildNodeNamesUnique(childNodesToAdd, appendSameNumberToChildren);

        for (WaypointNode waypointNode : childNodesToAdd) {
            treeModel.insertNodeInto(waypointNode, node, childIndex++);
        }
        // Both notifications follow the inserts, so views refresh the node's text and its rebuilt
        // child structure.
        treeModel.nodeChanged(node);
        treeModel.nodeStructureChanged(node);
    }

    private void makeChildNodeNamesUnique(List<WaypointNode> childNodesToAdd, boolean appendSameNumberToChildren) {
        // Each waypoint whose name is already used for WaypointNode gets a unique name from
        // namingService, and the largest number NamingUtils reads from those new names is kept;
        // maxAppendNumber starts at 1.
        boolean nameWasNotUnique = false;
        int maxAppendNumber = 1;
        for (WaypointNode waypointNode : childNodesToAdd) {
            if (namingService.isNameUsed(WaypointNode.class, waypointNode.getName())) {
                String uniqueName = namingService.makeUniqueName(WaypointNode.class, waypointNode.getName());
                waypointNode.setName(uniqueName);
                nameWasNotUnique = true;
                // If a waypoint's new name reads as appended number 3 and another's as 2,
                // maxAppendNumber becomes 3 and is later applied to the whole group.
                int appendedNumber = NamingUtils.getAppendedNumberFromName(waypointNode.getName());
                maxAppendNumber = Math.max(appendedNumber,maxAppendNumber);
            }
        }
        // Shared numbering runs only when the caller asked for it and at least one name clashed;
        // otherwise the names from makeUniqueName, or the original names, stay.
        if (appendSameNumberToChildren && nameWasNotUnique) {
            appendNumberToChildNodes(childNodesToAdd, maxAppendNumber);
        }
    }

    private void appendNumberToChildNodes(List<WaypointNode> childNodesToAdd, int numberToAppend) {
        // Shared numbering is skipped when the names are not distinct once their last two
        // characters are dropped.
        if (isStartOfDefaultNamesUnique(childNodesToAdd)) {
            for (WaypointNode waypointNode: childNodesToAdd) {
                String childName = waypointNode.getName();
                // A name that already ends in a number has that number replaced; any other name
                // gets an underscore and the number appended, so Corner_2 becomes Corner_3 and
                // Edge becomes Edge_3 when the number is 3.
                if (NamingUtils.hasAppendedNumber(childName)) {
                    childName = NamingUtils.replaceAppendedNumber(childName, numberToAppend);
                } else {
                    childName = childName + "_" + numberToAppend ;
                }
                waypointNode.setName(childName);
            }
        }
    }

    // compares the names without their last two characters
    private boolean isStartOfDefaultNamesUnique(List<WaypointNode> waypointNodes) {
        // Pos_1 and Pos_2 both shorten to Pos, so the set keeps one entry against two nodes and
        // the method returns false.
        Set<String> uniqueNames = new HashSet<>();
        for (WaypointNode waypointNode : waypointNodes) {
            uniqueNames.add(waypointNode.getName().substring(0, waypointNode.getName().length() - 2));
        }

        // Equal sizes mean no two shortened names collided in the set.
        if (uniqueNames.size() == waypointNodes.size()) {
            return true;
        }

        return false;
    }

    @CompoundProgramChange
    @Override
    public void setTypeAndAdjustNodes(StackNode node, StackNode.Type type) {
        // The type is set before the children are rebuilt.
        node.setType(type);
        ProgramModel treeModel = node.getProgramTreeModel();
        // Leading children are removed through the tree model until the first child is a
        // placeholder or none remain; the placeholder and everything after it are kept.
        while (node.getChildCount() > 0 && !(node.getChildAt(0) instanceof PlaceholderNode)) {
            treeModel.removeNodeFromParent((AbstractProgramNode) node.getChildAt(0));
        } // remove the leading children up to the first placeholder before adding new ones

        int childIndex = 0;
        // UNDEFINED gets no new children and clears the action sequence. Any other type gets a
        // start waypoint, an initial direction and an action sequence at indexes 0, 1 and 2, ahead
        // of any kept placeholder.
        if (type != StackNode.Type.UNDEFINED) {
            WaypointNode startPositionNode = createWaypointNode(COMMAND_RESOURCE.StartPos());
            // The single start waypoint is checked against names already in use, so a clash gives
            // it a unique name.
            makeChildNodeNamesUnique(Collections.singletonList(startPositionNode), true);
            treeModel.insertNodeInto(startPositionNode, node, childIndex++);
            treeModel.insertNodeInto(createInitialDirection(), node, childIndex++);
            // STACK gets the place sequence; any other defined type gets the pick sequence.
            AnchoredSequenceNode sequenceNode = (type == StackNode.Type.STACK) ? createPlaceSequence() : createPickSequence();
            treeModel.insertNodeInto(sequenceNode, node, childIndex++);
            node.setActionSequence(sequenceNode);
        } else {
            // Clearing the reference keeps the node from pointing at a sequence that was removed
            // from its children.
            node.setActionSequence(null);
        }
        // Called on both paths, after the children and the action sequence are final.
        node.textHasChanged();
    }

    @Override
    public NamingService getNamingService() {
        return namingService;
    }

    private ProgramVariable createInterpolateVariable() {
        // Uniquely named from the localized varInterpolate label; createInitialDirection gives it
        // the initial expression 0.0.
        return createVariable(namingService.makeUniqueName(ProgramVariable.class, COMMAND_RESOURCE.varInterpolate()));
    }

    @Override
    public ProgramVariable createCountVariable() {
        // The counter is uniquely named from the varCnt label and starts from the initial
        // expression 0.
        final ProgramVariable result = createVariable(namingService.makeUniqueName(ProgramVariable.class, COMMAND_RESOURCE.varCnt()));
        result.setInitExpressionNode(new ExpressionBranchNode("0"));
        return result;
    }

    private WaypointNode createWaypointNode(String defaultName) {
        // Plain pass-through to doCreateWaypointNode with the given name.
        return doCreateWaypointNode(defaultName);
    }

    private MoveNode createStartMoveNode() {
        // The start waypoint is the move node's first child, which getImmiTemplate relies on when
        // it inserts after it.
        return createMoveNode(createWaypointNode(TEXT_RESOURCE.Start()));
    }

    private WaitNode createWaitNode(WaitNode.Type type){
        // Only TIMER_WAIT gets a preset wait time of 0.3; any other type keeps the WaitNode
        // default.
        final WaitNode waitNode = createWaitNode();
        waitNode.setType(type);
        switch (type) {
            case TIMER_WAIT:
                waitNode.setWaitTime(0.3);
                break;
            default:
        }
        return waitNode;
    }

    private DirectionNode createInitialDirection() {
        // The from and to waypoints and the interpolate variable are created fresh for each call,
        // so each stack node gets its own direction node.
        final ProgramVariable expressionVariable = createInterpolateVariable();
        expressionVariable.setInitExpressionNode(new ExpressionBranchNode("0.0"));
        return doCreateDirectionNode(createWaypointNode(COMMAND_RESOURCE.FromPos()),
                createWaypointNode(COMMAND_RESOURCE.ToPos()), expressionVariable);
    }

    private AnchoredSequenceNode createPalletSequenceNode() {
        // Approach, pattern point and exit are passed in that order, and the pattern point becomes
        // the sequence's anchor.
        WaypointNode approachWaypoint = doCreateWaypointNode(TEXT_RESOURCE.Approach());
        WaypointNode patternWaypoint = createWaypointNode(COMMAND_RESOURCE.PatternPoint());
        WaypointNode exitWaypoint = doCreateWaypointNode(COMMAND_RESOURCE.Exit());
        return doCreateAnchoredSequence(COMMAND_RESOURCE.PalletSequence(), approachWaypoint, patternWaypoint, exitWaypoint);
    }

    private AnchoredSequenceNode createPickSequence() {
        // No approach waypoint is passed, so the pick sequence is stack position, Set, Wait, exit.
        WaypointNode exitWaypoint = doCreateWaypointNode(COMMAND_RESOURCE.Exit());
        return doCreateAnchoredSequence(COMMAND_RESOURCE.PickSequence(), null, createWaypointNode(COMMAND_RESOURCE.StackPos()), exitWaypoint);
    }

    private AnchoredSequenceNode createPlaceSequence() {
        // Same layout as createPickSequence; only the sequence name differs.
        WaypointNode exitWaypoint = doCreateWaypointNode(COMMAND_RESOURCE.Exit());
        return doCreateAnchoredSequence(COMMAND_RESOURCE.PlaceSequence(), null, createWaypointNode(COMMAND_RESOURCE.StackPos()), exitWaypoint);
    }
}
